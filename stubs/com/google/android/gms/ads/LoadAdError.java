/*
 * Stand-in for LoadAdError of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers.
 */
package com.google.android.gms.ads;

/** An error reported when an ad fails to load. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
