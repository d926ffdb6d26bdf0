/*
 * Load callback for an interstitial ad: it stores the loaded ad in the matching holder's
 * interstitialAd field, or clears that field when loading fails. kind uses the same numbering as
 * the full-screen callback: 0 is the edit screen, 1 the main screen, 2 the preview screen, and
 * anything else the saved-items fragment.
 */
package app.core;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.PreviewActivity;

import app.profilepic.SavedFragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class CallbackSetter extends InterstitialAdLoadCallback {
    public final Object target;   /* activity instance for kinds 0–2, fragment otherwise */
    public final int kind;

    public CallbackSetter(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Writing the ad into the holder's field is what makes it available later; that field is
        // the only state this class touches.
        switch (kind) {
            default: ((SavedFragment)  target).interstitialAd = ad;  break;
            case 1: ((MainActivity)   target).interstitialAd          = ad;  break;
            case 2: ((PreviewActivity) target).interstitialAd        = ad;  break;
            case 0: ((EditActivity)   target).interstitialAd       = ad;  break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Clearing on failure leaves the holder with no ad rather than an earlier one.
        switch (kind) {
            default: ((SavedFragment)  target).interstitialAd = null; break;
            case 1: ((MainActivity)   target).interstitialAd          = null; break;
            case 2: ((PreviewActivity) target).interstitialAd        = null; break;
            case 0: ((EditActivity)   target).interstitialAd       = null; break;
        }
    }
}
