package listener

import android.app.Activity
import android.view.View
import app.core.BillingCallback
import com.tordevik.profilepic.activity.UpgradeActivity

/** Click handler of the upgrade screen's buttons, by kind: 0 buy, 1 restore, 2 close. */
class ItemHolder(val activity: UpgradeActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Fetch unlock_pro again; the callback launches the purchase flow with it.
                val paramsBuilder = d9.e_2(null)
                val productBuilder = b9.r_2(0)
                productBuilder.q = "unlock_pro"
                productBuilder.r = "inapp"
                paramsBuilder.y(listOf(productBuilder.a()))
                activity.billingClient.c(h2.f_2(paramsBuilder), BillingCallback(activity, 1))
            }
            1 -> {
                // Query the owned in-app purchases; the callback restores them.
                val client = activity.billingClient
                val listener = BillingCallback(activity, 1)
                if (!client.b() || client.h(k2.r_2(client, "inapp", listener, 1), 30000L,
                        androidx.activity.f_2(18, listener), client.e()) == null) {
                    listener.b(k2.u_2.j, com.google.android.gms.internal.play_billing.b_2.u)
                }
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
