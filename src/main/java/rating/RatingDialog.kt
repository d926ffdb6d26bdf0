/*
 * Wraps an inflated rating layout in a non-cancelable Material alert and handles both the star
 * changes and the button clicks itself. A rating at or above minRating opens playStoreUrl and
 * dismisses the dialog. A lower rating turns the layout into a feedback form and raises the
 * keyboard. Submitting non-blank feedback passes it, with the current rating, to feedbackHelper.
 * Both a submit and any star change write show_never to the RatingDialog preferences. Nothing here
 * calls dialog.show(), so the owner shows it after setting playStoreUrl and minRating.
 */
package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.tordevik.profilepic.R

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import helper.FeedbackHelper

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import viewbinding.DialogRatingBinding

class RatingDialog(val activity: AppCompatActivity,val feedbackHelper: FeedbackHelper?) : View.OnClickListener,
    RatingBar.OnRatingBarChangeListener {
    /**
     * Created before binding; init then installs binding.root as the dialog's content.
     */
    val dialog: AlertDialog = MaterialAlertDialogBuilder(activity, R.style.Theme_ProfilePic_App_MaterialAlertDialog).create()
    val binding: DialogRatingBinding by lazy { DialogRatingBinding.inflate(activity.layoutInflater) }
    /**
     * Name of the preferences file that holds the show_never flag.
     */
    val prefsName = "RatingDialog"
    var playStoreUrl = ""
    /**
     * Threshold compared with the bar's rating. With 4f, a rating of 3.5 opens the feedback form
     * and 4.0 opens the store.
     */
    var minRating = 1f
    var initialStars = 1
    /**
     * Both handlers are created on first use in onRatingChanged, and only their ratingDialog
     * back-reference is read here.
     */
    var lowRatingHandler: RatingHandler? = null
    var highRatingHandler: RatingHandler? = null
    init {
        // Attach the dialog layout as the alert's custom view
        dialog.setView(binding.root)
        // Back and outside taps do not close the dialog. Only the buttons or the store path
        // dismiss it.
        dialog.setCancelable(false)
        binding.dialogRatingIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.splash_icon))
        binding.dialogRatingTitle.setText(activity.getString(R.string.rta_dialog_message))
        binding.dialogRatingButtonFeedbackCancel.text = activity.getString(R.string.rta_dialog_cancel)
        binding.dialogRatingFeedbackTitle.text=activity.getString(R.string.rating_dialog_feedback_title)
        binding.dialogRatingFeedback.hint=activity.getString(R.string.rating_dialog_suggestions)
        binding.dialogRatingButtonFeedbackSubmit.text=activity.getString(R.string.rating_dialog_submit)
        binding.dialogRatingButtonNo.text=activity.getString(R.string.rta_dialog_no)
        binding.dialogRatingRatingBar.onRatingBarChangeListener = this
        binding.dialogRatingButtonFeedbackCancel.setOnClickListener(this)
        binding.dialogRatingButtonFeedbackSubmit.setOnClickListener(this)
        binding.dialogRatingButtonNo.setOnClickListener(this)

    }
    /**
     * A null view is ignored. Clicks are matched by comparing view ids, and cancel only dismisses:
     * it neither hides the keyboard nor writes the flag.
     */
    override fun onClick(view: View?) {
        view?.let {
            when(val id=it.id)
            {
                binding.dialogRatingButtonFeedbackCancel.id->{
                   dialog.dismiss()
                }
                binding.dialogRatingButtonFeedbackSubmit.id -> {
                   // The predicate strips every character up to the space, control characters
                   // included, so input made only of whitespace counts as empty. Empty input
                   // shakes the field and leaves the dialog open.
                   val feedback= binding.dialogRatingFeedback.text.toString().trim { ch -> ch <= ' ' };
                    if (TextUtils.isEmpty(feedback)) {
                        binding.dialogRatingFeedback.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.shake))
                        return
                    }else{
                      // With a null feedbackHelper the text is dropped, but the dialog still
                      // closes and the flag is still written.
                      feedbackHelper?.sendFeedback(feedback, binding.dialogRatingRatingBar.rating)
                      dialog.dismiss()

                        val view = binding.dialogRatingFeedback
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // HIDE_IMPLICIT_ONLY matches the SHOW_IMPLICIT request in onRatingChanged,
                        // so it hides a keyboard that was raised that way.
                        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                        val sharedPref = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                        val editor = sharedPref.edit()
                        editor.putBoolean("show_never", true)
                        editor.apply()
                    }
                }
                // Closes the dialog and hides the keyboard without writing show_never.
                binding.dialogRatingButtonNo.id -> {
                    dialog.dismiss()

                    val view = binding.dialogRatingFeedback
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
            }

        }
    }

    /**
     * Reads ratingBar.rating rather than newRating and ignores fromUser, so changes made in code
     * take the same branches.
     */
    override fun onRatingChanged(ratingBar: RatingBar?, newRating: Float, fromUser: Boolean) {
        if(ratingBar!=null) {
            val rating = ratingBar.rating
            if (rating >= minRating) {
                if (highRatingHandler == null) {
                    highRatingHandler = RatingHandler(this@RatingDialog)
                }
                highRatingHandler?.let { handler ->
                    // Ratings at or above the threshold open the store page
                    val ratingDialog = handler.ratingDialog
                    val uri = Uri.parse(ratingDialog.playStoreUrl)
                    try {
                        ratingDialog.activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(ratingDialog.activity, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show()
                    }
                    ratingDialog.dialog.dismiss()
                }
            } else {
                if (lowRatingHandler == null) {
                    lowRatingHandler = RatingHandler(this@RatingDialog)
                }
                lowRatingHandler?.let { handler ->
                    // Lower ratings switch the dialog to the feedback form
                    val ratingDialog = handler.ratingDialog
                    ratingDialog.binding.dialogRatingFeedbackTitle.visibility = View.VISIBLE
                    ratingDialog.binding.dialogRatingFeedback.visibility = View.VISIBLE
                    ratingDialog.binding.dialogRatingFeedbackButtons.visibility = View.VISIBLE
                    ratingDialog.binding.dialogRatingButtons.visibility = View.GONE
                    ratingDialog.binding.dialogRatingIcon.visibility = View.GONE
                    ratingDialog.binding.dialogRatingTitle.visibility = View.GONE
                    ratingDialog.binding.dialogRatingRatingBar.visibility = View.GONE
                    ratingDialog.binding.dialogRatingFeedback.requestFocus()
                    val feedbackView = ratingDialog.binding.dialogRatingFeedback
                    // The keyboard is requested only when the field actually gets focus.
                    if (feedbackView.requestFocus()) {
                        val imm = ratingDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(feedbackView, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
            // Written after either branch, on every change, even when the store path has already
            // dismissed the dialog.
            val sharedPref = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val editor = sharedPref.edit()
            editor.putBoolean("show_never", true)
            editor.apply()
        }
    }


}
