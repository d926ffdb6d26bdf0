/*
 * Stand-in for InterstitialAd of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers: every load succeeds, and showing reports shown then dismissed.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An interstitial with nothing to show. */
public class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /** "Loads" by handing a new ad to the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    /** Reports the ad as shown now and as dismissed on the main looper. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
