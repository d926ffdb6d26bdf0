/*
 * Stand-in for InterstitialAdLoadCallback of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Interstitial load results; both default to doing nothing. */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
