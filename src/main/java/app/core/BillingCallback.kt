/*
 * Handles two billing callbacks for the upgrade screen, reading and writing the UpgradeActivity's
 * billingClient, purchaseList and skuList. b() receives a purchase list: entries whose a() is 1
 * are acknowledged when needed and unlock the feature, and entries whose a() is 2 are collected
 * and mentioned in a toast. a() receives product details, and callBackId decides what happens to
 * them. With id 0 the details are stored and logged; with any other id the first detail starts a
 * purchase, or an UpgradeActivityAction code is posted.
 */
package app.core

import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.tordevik.profilepic.activity.UpgradeActivity

class BillingCallback : k2.m_2, k2.n_2 {

    /**
     * Everything here is skipped unless billingResult.b is 0, in which case purchaseList is not
     * even cleared.
     */
    override fun b(billingResult: k2.i_2, list: List<Purchase>) {
        if (billingResult.b == 0) {
            val purchaseList = activity.purchaseList
            // The list is rebuilt from scratch on every call, so it ends up holding only this
            // call's entries whose a() is 2.
            purchaseList.clear()
            if (list.isNotEmpty()) {
                var message = "Purchase restore successfully."
                for (purchase in list) {

                    if (purchase.a() == 1) {

                        // A missing "acknowledged" key defaults to true, so the acknowledge
                        // request goes out only for purchases explicitly marked false.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            val billingClient = activity.billingClient
                            val token = purchase.b()
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val acknowledgePurchaseParams = f5.e_2(0)
                            acknowledgePurchaseParams.a = token
                            billingClient.a(acknowledgePurchaseParams, k0.a_2(2))
                        }

                        // Grant entitlement to the user.

                        util.SliderHelper.getInstance(activity).setPurchased()
                        activity.getBinding().purchaseButton.text = "Unlocked"
                    } else if (purchase.a() == 2) {
                        purchaseList.add(purchase)
                    }
                }

                // Any entry with a() of 2 adds the second sentence. For example, one entry at 1
                // and one at 2 produces both sentences in one toast.
                if (purchaseList.size > 0) {
                    message += "\n\nSome of your purchase still need to complete payment process, here it is.\nunlock_pro."
                }
                activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
            } else {

                // An empty list posts action code 3 and shows no toast.
                activity.runOnUiThread(UpgradeActivityAction(activity, 3))
            }
        }

    }

    /**
     * 0 selects the branch that collects details; any other value selects the branch that starts a
     * purchase.
     */
    val callBackId: Int
    val activity: UpgradeActivity

    constructor(activity: UpgradeActivity, callBackId: Int) {
        this.callBackId = callBackId
        this.activity = activity
    }

    override fun a(billingResult: k2.i_2, skuDetails: java.util.ArrayList<k2.l_2>) {
        when (callBackId) {
            0 -> {
                // Both conditions must hold. A non-zero b or an empty list leaves skuList
                // unchanged.
                if (billingResult.b == 0 && skuDetails.isNotEmpty()) {
                    activity.skuList.addAll(skuDetails)
                    skuDetails.forEach { detail ->

                        if (detail.c == "unlock_pro") {
                            Log.d("_TAG_", "getProductDetails-87: ${detail.a()?.a} - ${detail.a()?.b}")
                        }

                    }
                }
            }

            else -> {
                if (billingResult.b == 0) {
                    if (skuDetails.isNotEmpty()) {
                        // Only the first detail is used, and the return skips the code 1 action
                        // below.
                        activity.launchPurchaseFlow(skuDetails[0])
                        return
                    }
                    // Code 1 is posted when b is 0 but no details came back. Code 2 is posted for
                    // any non-zero b.
                    activity.runOnUiThread(UpgradeActivityAction(activity, 1))
                } else {
                    activity.runOnUiThread(UpgradeActivityAction(activity, 2))
                }
            }
        }
    }


}
