/*
 * Stand-in for Google Play Billing: the runnable that reports a purchase flow's result to the
 * client's PurchasesUpdatedListener. Written from the app's callers.
 */
package androidx.appcompat.widget;

import k2.c_2;
import k2.i_2;

/** Kind 10: tells the client's purchases-updated listener the result, with no purchases. */
public class j_2 implements Runnable {
    private final c_2 client;
    private final i_2 result;
    private final int kind;

    public j_2(c_2 client, i_2 result, int kind) {
        this.client = client;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            client.purchasesUpdatedListener.q(result, null);
        }
    }
}
