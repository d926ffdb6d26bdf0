/*
 * Stand-in for Google Play Billing's constant BillingResults. Written from the app's callers.
 */
package k2;

/** The results the billing code reports, by response code. */
public final class u_2 {
    /** Developer error (5): an invalid argument. */
    public static final i_2 e = result(5, "Invalid argument.");
    /** Feature not supported (-2): extra buy-intent parameters. */
    public static final i_2 f = result(-2, "Extra parameters are not supported.");
    /** OK (0). */
    public static final i_2 i = result(0, "");
    /** Service disconnected (-1). */
    public static final i_2 j = result(-1, "Service not connected.");
    /** Service timeout (-3). */
    public static final i_2 k = result(-3, "Timeout communicating with service.");
    /** Feature not supported (-2): subscriptions. */
    public static final i_2 l = result(-2, "Subscriptions are not supported.");
    /** Feature not supported (-2): several items in one purchase. */
    public static final i_2 m = result(-2, "Multi-item purchases are not supported.");
    /** Feature not supported (-2): offer tokens. */
    public static final i_2 n = result(-2, "Offer tokens are not supported.");
    /** Feature not supported (-2): product details purchases. */
    public static final i_2 o = result(-2, "Purchases with product details are not supported.");

    private u_2() {
    }

    private static i_2 result(int code, String message) {
        i_2.Builder builder = i_2.b();
        builder.b = code;
        builder.c = message;
        return builder.a();
    }
}
