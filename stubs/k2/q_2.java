/*
 * Stand-in for Google Play Billing's buy-intent call. Written from the app's callers.
 */
package k2;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Asks the stand-in store for a buy intent; returns its answer bundle. */
public class q_2 implements Callable<Object> {
    private final c_2 client;
    private final String productId;

    public q_2(c_2 client, int apiVersion, String productId, String productType, h_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Object call() {
        return client.buyAnswer(productId);
    }
}
