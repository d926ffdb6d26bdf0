/*
 * Stand-in for AdSize of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers.
 */
package com.google.android.gms.ads;

/** A banner size in dp; -1 means full width, -2 means the height the banner needs. */
public class AdSize {

    /** A full-width banner of the height it needs. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
