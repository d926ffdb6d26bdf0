/*
 * Stand-in for AdRequest of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers; the request carries nothing.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in needs no targeting data. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
