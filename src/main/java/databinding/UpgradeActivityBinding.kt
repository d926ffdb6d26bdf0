package databinding

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.e_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tordevik.profilepic.R

/**
 * View binding of activity_upgrade.
 */
class UpgradeActivityBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val purchaseButton: MaterialButton,
    @JvmField val secondaryButton: MaterialButton,
    @JvmField val tertiaryButton: FloatingActionButton
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpgradeActivityBinding {
            val view = inflater.inflate(R.layout.activity_upgrade, null, false)
            // Only the purchase, restore and close controls are kept. The title and feature
            // texts below are checked for presence and then dropped.
            val btnPurchase = e_2.p(view, R.id.btnPurchase) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnPurchase))
            val btnRestore = e_2.p(view, R.id.btnRestore) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRestore))
            val fabClose = e_2.p(view, R.id.fabClose) as FloatingActionButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fabClose))
            if (e_2.p(view, R.id.textViewFeature3) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewFeature3))
            }
            // This view is looked up as a Chip. If the id belongs to a view of another type,
            // the cast throws ClassCastException rather than the NullPointerException used for
            // missing views.
            if (e_2.p(view, R.id.textViewTitlePro) as Chip? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitlePro))
            }
            if (e_2.p(view, R.id.txtTitle) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle))
            }
            if (e_2.p(view, R.id.txtUnlockEverything) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtUnlockEverything))
            }
            if (e_2.p(view, R.id.txtViewFeature0) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtViewFeature0))
            }
            if (e_2.p(view, R.id.txtViewFeature1) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtViewFeature1))
            }
            // The upgrade layout's root is a ConstraintLayout, not a CoordinatorLayout like
            // the other activity layouts.
            return UpgradeActivityBinding(view as ConstraintLayout, btnPurchase, btnRestore, fabClose)
        }
    }
}
