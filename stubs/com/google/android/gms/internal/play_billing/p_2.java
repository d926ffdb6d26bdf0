/*
 * Stand-in for the log and answer-bundle helpers of Google Play Billing. Written from the app's
 * callers.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/** Logs, and reads the response code and debug message of a store answer. */
public final class p_2 {
    private p_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The answer's response code; 6 (error) if it has none. */
    public static int a(Bundle answer, String tag) {
        return answer == null ? 6 : answer.getInt("RESPONSE_CODE", 6);
    }

    /** The answer's debug message; empty if it has none. */
    public static String c(Bundle answer, String tag) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }
}
