/*
 * Inflates the upgrade screen's layout and checks that every view it names is present before
 * returning a binding. The purchase, restore and close buttons are found and kept as fields, while
 * six text views are only checked for presence and not kept. Any missing id throws
 * NullPointerException with the resource name, so a layout edit that drops one of these views
 * fails at inflation rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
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
        /**
         * JvmStatic lets Java callers write UpgradeActivityBinding.inflate(inflater) without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpgradeActivityBinding {
            // With no parent and attachToRoot false, the layout's own root view is returned and
            // nothing is attached.
            val view = inflater.inflate(R.layout.activity_upgrade, null, false)
            // The cast to a nullable type still throws ClassCastException if the id belongs to a
            // view of another type; only a missing view reaches the NullPointerException branch.
            val btnPurchase = ViewBindings.findChildViewById(view, R.id.btnPurchase) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnPurchase))
            val btnRestore = ViewBindings.findChildViewById(view, R.id.btnRestore) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRestore))
            val fabClose = ViewBindings.findChildViewById(view, R.id.fabClose) as FloatingActionButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fabClose))
            // These views are not used in code, yet the binding still refuses a layout that lacks
            // any of them.
            if (ViewBindings.findChildViewById(view, R.id.textViewFeature3) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewFeature3))
            }
            if (ViewBindings.findChildViewById(view, R.id.textViewTitlePro) as Chip? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitlePro))
            }
            if (ViewBindings.findChildViewById(view, R.id.txtTitle) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle))
            }
            if (ViewBindings.findChildViewById(view, R.id.txtUnlockEverything) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtUnlockEverything))
            }
            if (ViewBindings.findChildViewById(view, R.id.txtViewFeature0) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtViewFeature0))
            }
            if (ViewBindings.findChildViewById(view, R.id.txtViewFeature1) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtViewFeature1))
            }
            // Assumes the layout's top view is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return UpgradeActivityBinding(view as ConstraintLayout, btnPurchase, btnRestore, fabClose)
        }
    }
}
