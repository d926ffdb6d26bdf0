/*
 * Stand-in for AdError of the Google Mobile Ads SDK, which is not rebuilt here.
 * Written from the app's callers.
 */
package com.google.android.gms.ads;

/** An ad error: a code, a message and the domain it came from. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
