/*
 * Stand-in for Google Play Billing's ProxyBillingActivity. Written from the app's callers: the
 * stand-in store never hands out a buy intent, so this screen only closes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Closes at once. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
