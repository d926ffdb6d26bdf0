/*
 * Stand-in for AdView of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers: it shows a plain "Ad" strip and reports every load as loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner placeholder: a full-width light grey strip with the text "Ad". */
public class AdView extends FrameLayout {

    private static final int DEFAULT_HEIGHT_DP = 50;

    private final TextView label;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(224, 224, 224));
        label.setTextColor(Color.rgb(51, 51, 51));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, dp(DEFAULT_HEIGHT_DP)));
    }

    /** Sets the strip's height from the size; a size without a fixed height keeps 50dp. */
    public void setAdSize(AdSize size) {
        int heightDp = size != null && size.height > 0 ? size.height : DEFAULT_HEIGHT_DP;
        label.getLayoutParams().height = dp(heightDp);
        label.requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** "Loads" by reporting onAdLoaded on the main looper to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
