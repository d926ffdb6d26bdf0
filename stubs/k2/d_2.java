/*
 * Stand-in for Google Play Billing's BillingClientStateListener. Written from the app's callers.
 */
package k2;

/** Told when the billing client's connection is set up. */
public interface d_2 {
    void a(i_2 billingResult);
}
