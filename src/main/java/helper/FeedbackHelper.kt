/*
 * Opens the user's mail app with a feedback message whose subject carries the app title and the
 * rating, and whose body is the typed text.
 */
package helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.tordevik.profilepic.R

/** Sends the rating dialog's feedback by e-mail through the user's mail app. */
class FeedbackHelper(val context: Context) {

    fun sendFeedback(text: String, rating: Float) {
        // ACTION_SENDTO with a bare mailto: uri limits the handlers to mail apps; no recipient is
        // set.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_title) + " feedback (rating " + rating + ")")
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // When no app can handle the intent, a toast is shown instead of letting the exception
        // escape.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No e-mail app found", Toast.LENGTH_SHORT).show()
        }
    }
}
