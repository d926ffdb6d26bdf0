/*
 * Inflates the Instagram preview layout and checks that its required children are all there. The
 * static inflate method finds each child by id and stops at the first one that is missing. The app
 * bar is checked but not stored. The tab layout, toolbar and pager are kept along with the root.
 */
package binding

import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.tordevik.profilepic.R

/**
 * View binding of activity_instagram_preview.
 */
class InstagramPreviewActivityBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val viewPager: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InstagramPreviewActivityBinding {
            // The layout is inflated with no parent, so the caller must attach the root, for
            // example through setContentView.
            val view = inflater.inflate(R.layout.activity_instagram_preview, null, false)
            // The app bar is required but not kept in the binding.
            if (ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
            }
            // The checks run in this order: app bar, tabs, toolbar, pager. The exception names the
            // first missing id only.
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
            val materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            val viewPager2 = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
            // The root must be a CoordinatorLayout for this cast to succeed.
            return InstagramPreviewActivityBinding(view as CoordinatorLayout, tabLayout, materialToolbar, viewPager2)
        }
    }
}
