/*
 * Stand-in for the logger of Google Play Billing. Written from the app's callers.
 */
package d3;

import android.util.Log;

import k2.i_2;

/** Logs billing failures. */
public final class b_2 {
    private b_2() {
    }

    /** Logs a failure of the reason and operation with its result. */
    public static void F(int reason, int operation, i_2 result) {
        Log.d("BillingClient", "Failure " + reason + " of operation " + operation + ": " + result.b + " " + result.c);
    }
}
