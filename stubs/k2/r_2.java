/*
 * Stand-in for Google Play Billing's calls to the store service, merged under one name by the
 * build. Written from the app's callers.
 */
package k2;

import java.util.concurrent.Callable;

/**
 * Kind 0: buy intent of an older API (third argument the product type); returns the answer
 * bundle. Kind 1: purchase query (third argument the n_2 listener); reports the owned purchases.
 */
public class r_2 implements Callable<Object> {
    private final c_2 client;
    private final String name;
    private final Object argument;
    private final int kind;

    public r_2(c_2 client, String name, Object argument, int kind) {
        this.client = client;
        this.name = name;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            ((n_2) argument).b(u_2.i, client.ownedPurchases(name));
            return null;
        }
        return client.buyAnswer(name);
    }
}
