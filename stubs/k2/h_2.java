/*
 * Stand-in for Google Play Billing's BillingFlowParams. Written from the app's callers.
 */
package k2;

/**
 * Parameters of a purchase flow: account id (b), profile id (c), flags (d, e), subscription
 * update (f), products (g) and old-style items (h). The int is the build's merge kind.
 */
public class h_2 {
    public String b;
    public String c;
    public boolean d;
    public boolean e;
    public Object f;
    public Object g;
    public Object h;

    public h_2(int kind) {
    }

    /** The account id. */
    public String a() {
        return b;
    }
}
