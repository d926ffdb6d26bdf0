/*
 * Stand-in for the app's AcknowledgePurchaseResponseListener of Google Play Billing. Written from
 * the app's callers.
 */
package k0;

import android.util.Log;

import k2.i_2;

/** Logs the answer to an acknowledgement (kind 1 from a buy, 2 from a restore). */
public class a_2 {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public void a(i_2 billingResult) {
        Log.d("BillingClient", "Acknowledge (" + kind + "): " + billingResult.b);
    }
}
