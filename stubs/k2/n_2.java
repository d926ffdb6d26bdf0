/*
 * Stand-in for Google Play Billing's PurchasesResponseListener. Written from the app's callers.
 */
package k2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Receives the owned purchases. */
public interface n_2 {
    void b(i_2 billingResult, List<Purchase> purchases);
}
