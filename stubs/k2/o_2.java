/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener. Written from the app's callers.
 */
package k2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Receives the outcome of a purchase flow. */
public interface o_2 {
    void q(i_2 billingResult, List<Purchase> purchases);
}
