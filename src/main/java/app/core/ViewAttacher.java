/*
 * Banner ad listener that places a banner in the host screen's ad container once it loads. Kind 0
 * means the main screen and any other value the preview screen; host must match that type, or the
 * cast throws.
 */
package app.core;

import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.PreviewActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public final class ViewAttacher extends AdListener {
    public final AppCompatActivity host;
    public final int kind;   /* 0 = MainActivity, otherwise PreviewActivity */

    public ViewAttacher(AppCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        if (kind == 0) implMain((MainActivity) host);
        else           implPreview((PreviewActivity) host);
    }

    private static void implMain(MainActivity a) {
        AdView banner = a.adView;
        if (banner != null) {
            // Existing children are removed first because each repeat load calls onAdLoaded again,
            // and a view that already has this container as its parent cannot be added a second
            // time.
            a.getBinding().adContainer.removeAllViews();
            a.getBinding().adContainer.addView(banner);
        }
    }

    private static void implPreview(PreviewActivity activity) {
        AdView bar = activity.bannerAdView;
        if (bar != null) {
            activity.getBinding().adContainer.removeAllViews();
            activity.getBinding().adContainer.addView(bar);
        }
    }
}
