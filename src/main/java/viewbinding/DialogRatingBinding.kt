package viewbinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.tordevik.profilepic.R

/**
 * View binding of dialog_rating.
 */
class DialogRatingBinding(
    @JvmField val root: ScrollView,
    @JvmField val dialogRatingButtonFeedbackCancel: MaterialButton,
    @JvmField val dialogRatingButtonFeedbackSubmit: MaterialButton,
    @JvmField val dialogRatingButtonNo: MaterialButton,
    @JvmField val dialogRatingButtons: LinearLayout,
    @JvmField val dialogRatingFeedback: TextInputEditText,
    @JvmField val dialogRatingFeedbackButtons: LinearLayout,
    @JvmField val dialogRatingFeedbackTitle: MaterialTextView,
    @JvmField val dialogRatingIcon: AppCompatImageView,
    @JvmField val dialogRatingRatingBar: AppCompatRatingBar,
    @JvmField val dialogRatingTitle: MaterialTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogRatingBinding {
            val view = inflater.inflate(R.layout.dialog_rating, null, false)
            val feedbackCancel = ViewBindings.findChildViewById(view, R.id.dialog_rating_button_feedback_cancel) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_feedback_cancel))
            val feedbackSubmit = ViewBindings.findChildViewById(view, R.id.dialog_rating_button_feedback_submit) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_feedback_submit))
            // The negative button must exist but is not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.dialog_rating_button_negative) as MaterialTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_negative))
            }
            val positiveButton = ViewBindings.findChildViewById(view, R.id.dialog_rating_button_positive) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_positive))
            val buttons = ViewBindings.findChildViewById(view, R.id.dialog_rating_buttons) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_buttons))
            val feedback = ViewBindings.findChildViewById(view, R.id.dialog_rating_feedback) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback))
            val feedbackButtons = ViewBindings.findChildViewById(view, R.id.dialog_rating_feedback_buttons) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback_buttons))
            val feedbackTitle = ViewBindings.findChildViewById(view, R.id.dialog_rating_feedback_title) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback_title))
            val icon = ViewBindings.findChildViewById(view, R.id.dialog_rating_icon) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_icon))
            val ratingBar = ViewBindings.findChildViewById(view, R.id.dialog_rating_rating_bar) as AppCompatRatingBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_rating_bar))
            val title = ViewBindings.findChildViewById(view, R.id.dialog_rating_title) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_title))
            // The dialog layout's root must be a ScrollView. The arguments follow the
            // constructor order.
            return DialogRatingBinding(view as ScrollView, feedbackCancel, feedbackSubmit, positiveButton, buttons, feedback, feedbackButtons, feedbackTitle, icon, ratingBar, title)
        }
    }
}
