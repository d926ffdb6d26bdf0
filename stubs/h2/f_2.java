/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams. Written from the app's callers.
 */
package h2;

import java.util.ArrayList;
import java.util.List;

/** The products to query. */
public class f_2 {
    public final List<Object> products;

    public f_2(d9.e_2 builder) {
        products = new ArrayList<>(builder.products);
    }
}
