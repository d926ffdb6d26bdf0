/*
 * Runs deferred navigation work, with owner cast according to kind, so a kind paired with the
 * wrong owner type throws ClassCastException. Kinds other than 7 and 9 do nothing.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.tordevik.profilepic.activity.MainActivity
import com.tordevik.profilepic.licence.LicenceActivity
import helper.FeedbackHelper
import rating.RatingDialog

/** Posted runnable, by kind: 7 offers the home the rating dialog, 9 takes the licence screen on to the home. */
class HomeAction(val kind: Int, val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val activity = owner as MainActivity
                // The "show_never" flag in the private "RatingDialog" preferences lets the user
                // turn the prompt off for good.
                val prefs = activity.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE)
                // A finishing activity gets no dialog.
                if (activity.isFinishing || prefs.getBoolean("show_never", false)) {
                    return
                }
                val ratingDialog = RatingDialog(activity, FeedbackHelper(activity))
                // The store listing address is built from this app's own package name.
                ratingDialog.playStoreUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
                ratingDialog.dialog.show()
            }
            9 -> {
                val activity = owner as LicenceActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing removes the licence screen, so Back from the home does not return to
                // it.
                activity.finish()
            }
        }
    }
}
