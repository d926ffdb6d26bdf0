/*
 * Stand-in for AdListener of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers.
 */
package com.google.android.gms.ads;

/** Banner load events; both default to doing nothing. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
