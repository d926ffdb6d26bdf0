/*
 * Stand-in for Google Play Billing's empty purchase list. Written from the app's callers.
 */
package com.google.android.gms.internal.play_billing;

import com.android.billingclient.api.Purchase;

import java.util.Collections;

/** The empty list (u) reported with a failed purchase query. */
public final class b_2 {
    public static final k2_2<Purchase> u = k2_2.q(Collections.<Purchase>emptyList());

    private b_2() {
    }
}
