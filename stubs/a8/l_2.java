/*
 * Stand-in for a helper of Google Play Billing's purchase-flow code. Written from the app's callers.
 */
package a8;

/** Takes an old-style purchase item; the app never passes one. */
public final class l_2 {
    private l_2() {
    }

    public static void y(Object item) {
    }
}
