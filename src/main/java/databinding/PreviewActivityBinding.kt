/*
 * Inflates the preview layout, checks that the app bar and the ads label exist, and passes six
 * image views, the ads container and the toolbar to the constructor. Each lookup throws a
 * NullPointerException naming the missing ID, so a layout lacking any of these views fails at
 * inflation rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.tordevik.profilepic.R

/**
 * View binding of activity_preview.
 */
class PreviewActivityBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val ivDownload: AppCompatImageView,
    @JvmField val ivFacebook: AppCompatImageView,
    @JvmField val ivInstagram: AppCompatImageView,
    @JvmField val ivMore: AppCompatImageView,
    @JvmField val image: AppCompatImageView,
    @JvmField val ivWhatsapp: AppCompatImageView,
    @JvmField val adContainer: FrameLayout,
    @JvmField val toolbar: MaterialToolbar
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreviewActivityBinding {
            // With a null parent the layout root is returned unattached, and every lookup below
            // searches under it.
            val view = inflater.inflate(R.layout.activity_preview, null, false)
            // The app bar is required but not kept.
            if (ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
            }
            // ivDownload, ivFacebook, ivInstagram and ivMore keep their ID names as field names.
            val ivDownload = ViewBindings.findChildViewById(view, R.id.ivDownload) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivDownload))
            // Each image view must be an AppCompatImageView or a subclass of it, or the cast
            // throws ClassCastException instead of the usual NullPointerException.
            val ivFacebook = ViewBindings.findChildViewById(view, R.id.ivFacebook) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivFacebook))
            val ivInstagram = ViewBindings.findChildViewById(view, R.id.ivInstagram) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivInstagram))
            val ivMore = ViewBindings.findChildViewById(view, R.id.ivMore) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivMore))
            // Besides layoutAds, this is the one ID whose field name differs: R.id.ivPreview
            // becomes image.
            val ivPreview = ViewBindings.findChildViewById(view, R.id.ivPreview) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPreview))
            val ivWhatsapp = ViewBindings.findChildViewById(view, R.id.ivWhatsapp) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivWhatsapp))
            // R.id.layoutAds becomes adContainer.
            val frameLayout = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutAds))
            // The toolbar is kept in the binding, while the app bar around it was only checked.
            val materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            // The ads label is checked for presence only, as in the main layout.
            if (ViewBindings.findChildViewById(view, R.id.txtAds) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAds))
            }
            // The root must be a CoordinatorLayout for this cast to succeed.
            return PreviewActivityBinding(view as CoordinatorLayout, ivDownload, ivFacebook, ivInstagram, ivMore, ivPreview, ivWhatsapp, frameLayout, materialToolbar)
        }
    }
}
