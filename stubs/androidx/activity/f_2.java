/*
 * Stand-in for Google Play Billing: the timeout callback of a purchase query. Written from the
 * app's callers.
 */
package androidx.activity;

import com.google.android.gms.internal.play_billing.b_2;

import k2.n_2;
import k2.u_2;

/** Kind 18: tells the purchases listener that the query timed out. */
public class f_2 implements Runnable {
    private final int kind;
    private final Object listener;

    public f_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((n_2) listener).b(u_2.k, b_2.u);
        }
    }
}
