/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams.Builder. Written from the app's
 * callers.
 */
package d9;

import java.util.ArrayList;
import java.util.List;

/** Collects the products to query. */
public class e_2 {
    public final List<Object> products = new ArrayList<>();

    public e_2(c_2 unused) {
    }

    /** Sets the products (b9.r_2). */
    public void y(List<?> list) {
        products.clear();
        products.addAll(list);
    }
}
