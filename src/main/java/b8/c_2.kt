package b8

import android.content.Context
import com.android.billingclient.api.Purchase
import k2.i_2
import util.SliderHelper

/** Purchases listener, by kind: 5 is the licence check, where an owned, purchased unlock_pro sets the premium flag. */
class c_2(val kind: Int, val owner: Any) : k2.n_2 {

    override fun b(billingResult: i_2, purchases: List<Purchase>) {
        if (kind == 5 && billingResult.b == 0) {
            for (purchase in purchases) {
                if (purchase.a() == 1 && purchase.c.optString("productId") == "unlock_pro") {
                    SliderHelper.getInstance(owner as Context).setPurchased()
                }
            }
        }
    }
}
