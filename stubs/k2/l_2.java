/*
 * Stand-in for Google Play Billing's ProductDetails. Written from the app's callers.
 */
package k2;

import org.json.JSONException;
import org.json.JSONObject;

/** Details of one product: id (c), type (d), JSON (b), tokens (f, g) and its one-time offer a(). */
public class l_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f = "";
    public final String g = null;
    private final Offer offer = new Offer();

    l_2(String productId, String productType) {
        c = productId;
        d = productType;
        b = new JSONObject();
        try {
            b.put("productId", productId);
            b.put("type", productType);
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The one-time purchase offer. */
    public Offer a() {
        return offer;
    }

    /** A one-time offer: formatted price (a), price in micros (b), offer token (c). */
    public static class Offer {
        public final String a = "";
        public final long b = 0L;
        public final String c = "stand-in-offer";
    }
}
