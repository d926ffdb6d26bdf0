/*
 * Responds to a single a() callback in one of two ways, chosen by mode. In mode 0, when
 * billingResult.b is 0, it queries the "unlock_pro" "inapp" product through the UpgradeActivity's
 * billingClient, using a BillingCallback with id 0 that stores the returned details. Any other
 * mode runs an "inapp" query on the LicenceActivity's mBillingClient with the listener b8.c_2(5,
 * licenceActivity). It then marks billingSetupFinished and schedules HomeAction 9.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tordevik.profilepic.activity.UpgradeActivity
import com.tordevik.profilepic.licence.LicenceActivity

/**
 * mode must match the activity's type: 0 needs an UpgradeActivity and any other value needs a
 * LicenceActivity, or the cast throws ClassCastException.
 */
class PurchaseResultListener(val activity: androidx.appcompat.app.AppCompatActivity, val mode: Int) : k2.d_2 {

    override fun a(billingResult: k2.i_2) {
        when (mode) {
            0 -> {
                // In mode 0, a non-zero b skips the query entirely.
                if (billingResult.b == 0) {
                    val upgradeActivity = activity as UpgradeActivity

                    val paramsBuilder = d9.e_2(null as d9.c_2?)
                    val productBuilder = b9.r_2(0)
                    productBuilder.q = "unlock_pro"
                    productBuilder.r = "inapp"
                    paramsBuilder.y(listOf(productBuilder.a()))
                    val params = h2.f_2(paramsBuilder)
                    upgradeActivity.billingClient
                        .c(params, BillingCallback(upgradeActivity, 0))
                }
            }

            else -> {
                val licenceActivity = activity as LicenceActivity
                val client: k2.c_2 = licenceActivity.mBillingClient
                val listener: k2.n_2 = b8.c_2(5, licenceActivity)
                // Query the in-app purchases and report the result to the listener.
                if (!client.b()) {
                    listener.b(k2.u_2.j, com.google.android.gms.internal.play_billing.b_2.u)
                } else if (TextUtils.isEmpty("inapp")) {
                    com.google.android.gms.internal.play_billing.p_2.e(
                        "BillingClient",
                        "Please provide a valid product type."
                    )
                    listener.b(k2.u_2.e, com.google.android.gms.internal.play_billing.b_2.u)
                } else if (client.h(
                        k2.r_2(client, "inapp", listener, 1),
                        30000L,
                        androidx.activity.f_2(18, listener),
                        client.e()
                    ) == null
                ) {
                    listener.b(client.f(), com.google.android.gms.internal.play_billing.b_2.u)
                }
                // Both steps run on every path through this branch, whatever the query outcome,
                // with HomeAction posted 1000 ms later.
                licenceActivity.billingSetupFinished = true
                Handler(Looper.getMainLooper()).postDelayed(HomeAction(9, licenceActivity), 1000L)
            }
        }
    }

}
