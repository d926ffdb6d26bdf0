/*
 * Stand-in for Google Play Billing's BillingResult. Written from the app's callers.
 */
package k2;

/** A response code (b) with a debug message (c). */
public class i_2 {
    public int b;
    public String c = "";

    public static Builder b() {
        return new Builder();
    }

    /** Builds a result from b and c. */
    public static class Builder {
        public int b;
        public String c = "";

        public i_2 a() {
            i_2 result = new i_2();
            result.b = b;
            result.c = c;
            return result;
        }
    }
}
