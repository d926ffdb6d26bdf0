/*
 * Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams. Written from the
 * app's callers.
 */
package d0;

/** Subscription update: replacement mode (q), old purchase token (r), external transaction id (s). */
public class c_2 {
    public int q;
    public Object r;
    public Object s;

    public c_2(int kind) {
    }
}
