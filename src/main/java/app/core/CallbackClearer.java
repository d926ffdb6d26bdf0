/*
 * Full-screen ad callback that runs when an interstitial is dismissed or fails to show: it drops
 * the holder's stored ad and asks the holder to load a new one. kind picks the holder type: 0 is
 * the edit screen, 1 the main screen, 2 the preview screen, and any other value the saved-items
 * fragment. target must be an instance of that type, or the cast throws ClassCastException.
 */
package app.core;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.PreviewActivity;

import app.profilepic.SavedFragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class CallbackClearer extends FullScreenContentCallback {
    public final Object target;   /* activity instance for kinds 0–2, fragment otherwise */
    public final int kind;

    public CallbackClearer(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        // default is written first, but Java still matches 0, 1 and 2 before falling back to it.
        // Nulling the field before loadInterstitialAd means the holder keeps no ad between this
        // call and the next successful load.
        switch (kind) {
            default: { SavedFragment f = (SavedFragment) target; f.interstitialAd = null;      f.loadInterstitialAd(); break; }
            case 1: { MainActivity activity = (MainActivity)  target; activity.interstitialAd = null;      activity.loadInterstitialAd(); break; }
            case 2: { PreviewActivity activity = (PreviewActivity) target; activity.interstitialAd = null;      activity.loadInterstitialAd();  break; }
            case 0: { EditActivity activity = (EditActivity)   target; activity.interstitialAd = null;   activity.loadInterstitialAd(); break; }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Takes the same steps as a failed show, so each dismissal is followed by a fresh load
        // request.
        switch (kind) {
            default: { SavedFragment f = (SavedFragment) target; f.interstitialAd = null;      f.loadInterstitialAd(); break; }
            case 1: { MainActivity activity = (MainActivity)  target; activity.interstitialAd = null;      activity.loadInterstitialAd(); break; }
            case 2: { PreviewActivity activity = (PreviewActivity) target; activity.interstitialAd = null;      activity.loadInterstitialAd();  break; }
            case 0: { EditActivity activity = (EditActivity)   target; activity.interstitialAd = null;   activity.loadInterstitialAd(); break; }
        }
    }
}
