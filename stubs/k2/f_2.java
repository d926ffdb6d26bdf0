/*
 * Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams. Written from the
 * app's callers.
 */
package k2;

import com.google.android.gms.internal.measurement.n3_2;

/** The product details (a) and offer token (b) of one product to buy. */
public class f_2 {
    public final l_2 a;
    public final String b;

    public f_2(n3_2 builder) {
        a = (l_2) builder.r;
        b = (String) builder.s;
    }
}
