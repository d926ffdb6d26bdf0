/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams. Written from the app's callers.
 */
package f5;

/** The purchase token (a) to acknowledge. */
public class e_2 {
    public String a;

    public e_2(int kind) {
    }
}
