package app.core

import android.widget.Toast
import com.tordevik.profilepic.activity.UpgradeActivity

/** Toasts of the upgrade screen, by kind: 1 product not found, 2 query failed, 3 nothing to restore. */
class UpgradeActivityAction(val activity: UpgradeActivity, val kind: Int) : Runnable {

    override fun run() {
        val message = when (kind) {
            1 -> "Product not found."
            2 -> "Could not reach Google Play. Please try again later."
            else -> "No purchase found to restore."
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
