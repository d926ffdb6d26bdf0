/*
 * Stand-in for Google Play Billing's Purchase. Written from the app's callers.
 */
package com.android.billingclient.api;

import org.json.JSONObject;

/** A purchase read from its JSON (c): productId, purchaseState, purchaseToken, acknowledged. */
public class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        c = json;
    }

    /** Purchase state: 1 purchased, 2 pending. */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** Purchase token, or null. */
    public String b() {
        return c.has("purchaseToken") ? c.optString("purchaseToken") : null;
    }
}
