package app.core;

import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.PreviewActivity;

/**
 * Puts the loaded banner into the host's ad container. kind 0 expects MainActivity, and anything
 * else expects PreviewActivity.
 */
public final class ViewAttacher extends ads.BannerAdListener {
    public final appbase.BaseCompatActivity host;
    public final int kind;   /* 0 = MainActivity, otherwise PreviewActivity */

    public ViewAttacher(appbase.BaseCompatActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        if (kind == 0) implMain((MainActivity) host);
        else           implPreview((PreviewActivity) host);
    }

    private static void implMain(MainActivity a) {
        ads.BannerView banner = a.adView;
        if (banner != null) {
            // The container is emptied first, so only one banner shows. A banner already attached
            // there would otherwise throw on addView.
            a.getBinding().adContainer.removeAllViews();
            a.getBinding().adContainer.addView(banner);
        }
    }

    private static void implPreview(PreviewActivity activity) {
        ads.BannerView bar = activity.bannerAdView;
        // With no banner set, the container is left untouched.
        if (bar != null) {
            activity.getBinding().adContainer.removeAllViews();
            activity.getBinding().adContainer.addView(bar);
        }
    }
}
