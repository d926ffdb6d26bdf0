/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener. Written from the app's callers.
 */
package k2;

import java.util.ArrayList;

/** Receives the details of the queried products. */
public interface m_2 {
    void a(i_2 billingResult, ArrayList<l_2> productDetails);
}
