/*
 * Stand-in for the BillingClient of Google Play Billing, which is not served here. Written from
 * the app's callers under the names they use. Its "store" sells one in-app product, unlock_pro,
 * and owns nothing: a buy answers BILLING_UNAVAILABLE (3) and a purchase query answers an empty
 * list. Only a test's own call of markOwnedForTest makes it own a product: then a buy answers
 * ITEM_ALREADY_OWNED (7) and the query lists the purchase.
 */
package k2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** The billing client: connection state, feature flags and the stand-in store's answers. */
public class c_2 {

    private static final String PRODUCT_ID = "unlock_pro";
    private static final String TOKEN_PREFIX = "stand-in-token:";

    /** Owned product ids, each with whether its purchase was acknowledged. */
    private static final Map<String, Boolean> OWNED = new LinkedHashMap<>();

    /** Connection state: 0 disconnected, 2 connected, 3 closed. */
    public int a;
    /** Library version sent with a buy. */
    public String b = "stand-in";
    /** Main-thread handler that results are posted on. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Purchases-updated receiver; the stand-in registers none. */
    public final Receiver d = new Receiver();
    public Context e;
    /** Bound billing service; the stand-in binds none. */
    public Object f;
    public Connection g;
    /** Feature flags, all that a buy of an in-app product needs set when connected. */
    public boolean h, j, k, l, m, n, o, p, q, r, s;
    public ExecutorService t;
    public final o_2 purchasesUpdatedListener;

    public c_2(Context context, o_2 listener, boolean enablePendingPurchases) {
        e = context;
        purchasesUpdatedListener = listener;
        q = enablePendingPurchases;
    }

    /** Test hook: makes the stand-in own productId (owned = true) or not (false). */
    public static synchronized void markOwnedForTest(String productId, boolean owned) {
        if (owned) {
            OWNED.put(productId, false);
        } else {
            OWNED.remove(productId);
        }
    }

    /** Whether the client is connected. */
    public boolean b() {
        return a == 2;
    }

    /** Connects at once and posts OK to the listener. */
    public void d(d_2 listener) {
        a = 2;
        h = j = k = l = m = n = o = true;
        g = new Connection();
        g.s = listener;
        c.post(() -> listener.a(u_2.i));
    }

    /** Posts the details of the asked products that the store sells (only unlock_pro, in-app). */
    public void c(h2.f_2 params, m_2 listener) {
        ArrayList<l_2> details = new ArrayList<>();
        if (b()) {
            for (Object item : params.products) {
                b9.r_2 product = (b9.r_2) item;
                if (PRODUCT_ID.equals(product.q) && "inapp".equals(product.r)) {
                    details.add(new l_2(product.q, product.r));
                }
            }
        }
        i_2 result = b() ? u_2.i : u_2.j;
        c.post(() -> listener.a(result, details));
    }

    /** Acknowledges the purchase with the token and posts OK to the listener. */
    public void a(f5.e_2 params, k0.a_2 listener) {
        synchronized (c_2.class) {
            String productId = params.a.startsWith(TOKEN_PREFIX) ? params.a.substring(TOKEN_PREFIX.length()) : null;
            if (OWNED.containsKey(productId)) {
                OWNED.put(productId, true);
            }
        }
        c.post(() -> listener.a(u_2.i));
    }

    /** Runs the call at once on the caller's thread, so the timeout never fires. */
    @SuppressWarnings("unchecked")
    public Future<?> h(Callable<?> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<Object> task = new FutureTask<>((Callable<Object>) callable);
        task.run();
        return task;
    }

    /** Handler for query results. */
    public Handler e() {
        return c;
    }

    /** Result reported when a call could not be run. */
    public i_2 f() {
        return u_2.j;
    }

    /** The store's answer to a buy: 7 if the product is owned, otherwise 3 (billing unavailable). */
    Bundle buyAnswer(String productId) {
        Bundle bundle = new Bundle();
        synchronized (c_2.class) {
            boolean owned = OWNED.containsKey(productId);
            bundle.putInt("RESPONSE_CODE", owned ? 7 : 3);
            bundle.putString("DEBUG_MESSAGE", owned ? "Item already owned." : "Billing is not available in this build.");
        }
        return bundle;
    }

    /** The owned purchases of the product type, purchased (state 1). */
    List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        if (!"inapp".equals(productType)) {
            return purchases;
        }
        synchronized (c_2.class) {
            for (Map.Entry<String, Boolean> entry : OWNED.entrySet()) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("productId", entry.getKey());
                    json.put("purchaseState", 1);
                    json.put("purchaseToken", TOKEN_PREFIX + entry.getKey());
                    json.put("acknowledged", entry.getValue());
                    purchases.add(new Purchase(json));
                } catch (JSONException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return purchases;
    }

    /** Receiver of purchase updates from the store app. */
    public static class Receiver {
        /** Unregisters; nothing is registered here. */
        public void K() {
        }
    }

    /** Service connection holding the state listener. */
    public static class Connection implements ServiceConnection {
        public final Object q = new Object();
        public Object s;
        public boolean r;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
