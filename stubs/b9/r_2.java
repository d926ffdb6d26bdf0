/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams.Product and its builder. Written
 * from the app's callers.
 */
package b9;

/** One product to query: id (q) and type (r). */
public class r_2 {
    public String q;
    public String r;

    public r_2(int kind) {
    }

    /** Checks the product and returns it. */
    public r_2 a() {
        if (q == null || r == null) {
            throw new IllegalArgumentException("Product id and product type are required.");
        }
        return this;
    }
}
