/*
 * Inflates the home screen layout and fetches each required view by ID in turn, throwing a
 * NullPointerException with the resource name at the first one missing. The progress include
 * becomes a nested ProgressIndicatorBinding, and the ads label is checked but not kept. The twelve
 * found objects fill the constructor, and the alias fields then expose some of them under further
 * names.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.tordevik.profilepic.R
import progress.ProgressIndicatorBinding

/**
 * View binding of activity_main; the fields after the constructor are the callers' other names
 * for the same views.
 */
class MainActivityBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val bottomAppBar: BottomAppBar,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val premiumButton: Chip,
    @JvmField val adContainer: FrameLayout,
    @JvmField val layoutMain: ConstraintLayout,
    @JvmField val layoutProgress: ProgressIndicatorBinding,
    @JvmField val progressBarSingle: ProgressBar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val viewPager: ViewPager2
) {
    /**
     * layoutDownload and loadingLayout both hold the nested progress binding, the same object as
     * layoutProgress.
     */
    @JvmField val layoutDownload = layoutProgress
    @JvmField val loadingLayout = layoutProgress
    /**
     * Both names refer to the BottomAppBar found under R.id.bottomAppBar.
     */
    @JvmField val bottomContainer = bottomAppBar
    @JvmField val headerLayout = bottomAppBar
    /**
     * The ConstraintLayout found under R.id.layoutMain.
     */
    @JvmField val layoutContent = layoutMain

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainActivityBinding {
            // A null parent with attachToRoot false gives back the unattached layout root, which
            // is searched for every view below.
            val view = inflater.inflate(R.layout.activity_main, null, false)
            // Unlike the other activity layouts, the main layout keeps its app bar in the
            // binding as well as requiring it.
            val appBarLayout = ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
            val bottomAppBar = ViewBindings.findChildViewById(view, R.id.bottomAppBar) as BottomAppBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomAppBar))
            val bottomNavigationView = ViewBindings.findChildViewById(view, R.id.bottomNavigationView) as BottomNavigationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNavigationView))
            // The chip with ID btnPro is exposed as premiumButton.
            val chip = ViewBindings.findChildViewById(view, R.id.btnPro) as Chip?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnPro))
            // R.id.layoutAds becomes adContainer; its label, txtAds, is only checked for presence
            // further down.
            val frameLayout = ViewBindings.findChildViewById(view, R.id.layoutAds) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutAds))
            val constraintLayout = ViewBindings.findChildViewById(view, R.id.layoutMain) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutMain))
            // Looked up as a plain View, so its type is settled by ProgressIndicatorBinding.bind.
            val progressView = ViewBindings.findChildViewById(view, R.id.progressBar) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
            // As in the edit layout, the progress include is wrapped in its own binding.
            val progressIndicatorBinding = ProgressIndicatorBinding.bind(progressView)
            // progressBarSingle is a separate ProgressBar from the progress include and is typed
            // strictly, so a view of another class throws ClassCastException here.
            val progressBar = ViewBindings.findChildViewById(view, R.id.progressBarSingle) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarSingle))
            // The TabLayout and ViewPager2 are both required, but this binding does not link them.
            val tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout) as TabLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
            // The toolbar is only stored here and is not set as the action bar.
            val materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            // The ads label must exist but is not passed to the binding. Only the ads
            // container is kept.
            if (ViewBindings.findChildViewById(view, R.id.txtAds) as AppCompatTextView? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAds))
            }
            // Looked up last, after the ads label check, so a missing label is reported before a
            // missing pager.
            val viewPager2 = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
            // The root must be a CoordinatorLayout. The twelve arguments follow the
            // constructor order.
            return MainActivityBinding(view as CoordinatorLayout, appBarLayout, bottomAppBar, bottomNavigationView, chip, frameLayout, constraintLayout, progressIndicatorBinding, progressBar, tabLayout, materialToolbar, viewPager2)
        }
    }
}
