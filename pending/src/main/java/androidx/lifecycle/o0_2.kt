package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.EditActivityBinding
import binding.InstagramPreviewActivityBinding
import binding.MainActivityBinding
import binding.PreviewActivityBinding
import binding.UpgradeActivityBinding
import com.tordevik.profilepic.R
import com.tordevik.profilepic.activity.EditActivity
import com.tordevik.profilepic.activity.InstagramPreviewActivity
import com.tordevik.profilepic.activity.MainActivity
import com.tordevik.profilepic.activity.PreviewActivity
import com.tordevik.profilepic.activity.UpgradeActivity
import com.tordevik.profilepic.sticker.MyStickerView
import com.bumptech.glide.e_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import kotlin.jvm.internal.Lambda
import progress.ProgressIndicatorBinding
import rating.RatingDialog
import ratingbinding.DialogRatingBinding

/**
 * Runs one of nine tasks chosen by key, each reading source as a different type. Key and source
 * must match: a mismatched source fails with ClassCastException. Keys 0 to 7 have their own
 * branches, and any other key, negative ones included, builds the rating dialog binding.
 */
class o0_2(@JvmField val key: Int, @JvmField val source: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (key) {
            0 -> {
                // ViewModel holding the saved-state handles of the owner
                val owner = source as ViewModelStoreOwner
                val initializers = ArrayList<c1.g_2>()
                initializers.add(c1.g_2(SavedStateHandlesVM::class.java))
                val factory = c1.d_2(*initializers.toTypedArray())
                // The fixed string is the key under which the ViewModel is stored, so repeated
                // calls for the same owner get the instance already held by its store.
                return e.c_2(owner, factory).n(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesVM
            }
            1 -> {
                // Compiles the statement's SQL against the writable database
                val statement = source as j.d_2
                // The SQL is read from the statement before the database is touched, so an
                // exception from n() leaves the database calls unmade.
                val sql = statement.n()
                val database = statement.a as i1.w_2
                database.a()
                database.b()
                // The calls on the database run in this order before compiling, and h() is only
                // reached after both a() and b() return without throwing.
                return database.h().Y().w(sql)
            }
            2 -> {
                // Opens the helper, placing a named database in the no-backup directory when requested
                val config = source as n1.g_2
                val helper: SQLiteOpenHelper
                // A database is only moved to noBackupFilesDir on API 23 and up, when a name is
                // set and config.t is true. A null name is passed through unchanged, which
                // SQLiteOpenHelper treats as an in-memory database that has no file to place.
                if (Build.VERSION.SDK_INT >= 23 && config.r != null && config.t) {
                    // Files under noBackupFilesDir are left out of Android's automatic backup. The
                    // absolute path makes the helper open the file there instead of in the default
                    // databases directory.
                    val file = File(config.q.noBackupFilesDir, config.r)
                    helper = n1.f_2(config.q, file.absolutePath, h2.f_2(9, null), config.s, config.u)
                } else {
                    helper = n1.f_2(config.q, config.r, h2.f_2(9, null), config.s, config.u)
                }
                // SQLiteOpenHelper opens the database lazily, so setting write-ahead logging here,
                // before the helper is returned, applies it from the first open.
                helper.setWriteAheadLoggingEnabled(config.w)
                return helper
            }
            3 -> {
                // Inflated with no parent and not attached. The caller decides where the returned
                // root view goes.
                val view = (source as EditActivity).layoutInflater.inflate(R.layout.activity_edit, null, false)
                // The app bar must be present in the layout even though the binding keeps no
                // reference to it. A missing required view throws at inflation, naming the
                // resource, instead of failing later.
                if (e_2.p(view, R.id.appBarLayout) as AppBarLayout? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
                }
                val bottomSheet = e_2.p(view, R.id.bottomSheetSymbols) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomSheetSymbols))
                // The symbol sheet's children are looked up inside the sheet rather than from the
                // root. They only have to exist under that sheet.
                val rvSymbolSheet = e_2.p(bottomSheet, R.id.rvSymbolSheet) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + bottomSheet.resources.getResourceName(R.id.rvSymbolSheet))
                val symbolSheetView = e_2.p(bottomSheet, R.id.view1) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + bottomSheet.resources.getResourceName(R.id.view1))
                // The sheet root must be a ConstraintLayout, or this cast throws.
                val symbolsBinding = e.c_2(bottomSheet as ConstraintLayout, rvSymbolSheet, symbolSheetView)
                val materialCardView = e_2.p(view, R.id.layoutDrawing) as MaterialCardView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDrawing))
                val constraintLayout = e_2.p(view, R.id.layoutMain) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutMain))
                val linearLayout = e_2.p(view, R.id.layoutSlider) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutSlider))
                val constraintLayout2 = e_2.p(view, R.id.layoutTabItem) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutTabItem))
                val myStickerView = e_2.p(view, R.id.myStickerView) as MyStickerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.myStickerView))
                val progressView = e_2.p(view, R.id.progressBar) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
                // The progress layout is bound as its own nested binding, so its inner views are
                // resolved by ProgressIndicatorBinding.bind rather than here.
                val progressIndicatorBinding = ProgressIndicatorBinding.bind(progressView)
                val recyclerView = e_2.p(view, R.id.rvFrameCategoryChip) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvFrameCategoryChip))
                val recyclerView2 = e_2.p(view, R.id.rvTab) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvTab))
                val recyclerView3 = e_2.p(view, R.id.rvTabItem) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvTabItem))
                val slider = e_2.p(view, R.id.sliderRotate) as Slider?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sliderRotate))
                val stickerView = e_2.p(view, R.id.stickerView) as StickerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.stickerView))
                val materialToolbar = e_2.p(view, R.id.toolbar) as MaterialToolbar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
                val appCompatTextView = e_2.p(view, R.id.tvSliderName) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSliderName))
                val viewTab = e_2.p(view, R.id.viewTab) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewTab))
                val viewTabItem = e_2.p(view, R.id.viewTabItem) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewTabItem))
                // The layout's root must be a CoordinatorLayout. The arguments follow the
                // binding's constructor order, so reordering the lookups above is safe but
                // reordering this list is not.
                return EditActivityBinding(view as CoordinatorLayout, symbolsBinding, materialCardView, constraintLayout, linearLayout, constraintLayout2, myStickerView, progressIndicatorBinding, recyclerView, recyclerView2, recyclerView3, slider, stickerView, materialToolbar, appCompatTextView, viewTab, viewTabItem)
            }
            4 -> {
                val view = (source as InstagramPreviewActivity).layoutInflater.inflate(R.layout.activity_instagram_preview, null, false)
                // The app bar is required but not kept in the binding.
                if (e_2.p(view, R.id.appBarLayout) as AppBarLayout? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
                }
                val tabLayout = e_2.p(view, R.id.tabLayout) as TabLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
                val materialToolbar = e_2.p(view, R.id.toolbar) as MaterialToolbar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
                val viewPager2 = e_2.p(view, R.id.viewPager) as ViewPager2?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
                // The root must be a CoordinatorLayout for this cast to succeed.
                return InstagramPreviewActivityBinding(view as CoordinatorLayout, tabLayout, materialToolbar, viewPager2)
            }
            5 -> {
                val view = (source as MainActivity).layoutInflater.inflate(R.layout.activity_main, null, false)
                // Unlike the other activity layouts, the main layout keeps its app bar in the
                // binding as well as requiring it.
                val appBarLayout = e_2.p(view, R.id.appBarLayout) as AppBarLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
                val bottomAppBar = e_2.p(view, R.id.bottomAppBar) as BottomAppBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomAppBar))
                val bottomNavigationView = e_2.p(view, R.id.bottomNavigationView) as BottomNavigationView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNavigationView))
                val chip = e_2.p(view, R.id.btnPro) as Chip?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnPro))
                val frameLayout = e_2.p(view, R.id.layoutAds) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutAds))
                val constraintLayout = e_2.p(view, R.id.layoutMain) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutMain))
                val progressView = e_2.p(view, R.id.progressBar) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
                // As in the edit layout, the progress include is wrapped in its own binding.
                val progressIndicatorBinding = ProgressIndicatorBinding.bind(progressView)
                val progressBar = e_2.p(view, R.id.progressBarSingle) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarSingle))
                val tabLayout = e_2.p(view, R.id.tabLayout) as TabLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout))
                val materialToolbar = e_2.p(view, R.id.toolbar) as MaterialToolbar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
                // The ads label must exist but is not passed to the binding. Only the ads
                // container is kept.
                if (e_2.p(view, R.id.txtAds) as AppCompatTextView? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAds))
                }
                val viewPager2 = e_2.p(view, R.id.viewPager) as ViewPager2?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
                // The root must be a CoordinatorLayout. The twelve arguments follow the
                // constructor order.
                return MainActivityBinding(view as CoordinatorLayout, appBarLayout, bottomAppBar, bottomNavigationView, chip, frameLayout, constraintLayout, progressIndicatorBinding, progressBar, tabLayout, materialToolbar, viewPager2)
            }
            6 -> {
                val view = (source as PreviewActivity).layoutInflater.inflate(R.layout.activity_preview, null, false)
                // The app bar is required but not kept.
                if (e_2.p(view, R.id.appBarLayout) as AppBarLayout? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
                }
                val ivDownload = e_2.p(view, R.id.ivDownload) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivDownload))
                val ivFacebook = e_2.p(view, R.id.ivFacebook) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivFacebook))
                val ivInstagram = e_2.p(view, R.id.ivInstagram) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivInstagram))
                val ivMore = e_2.p(view, R.id.ivMore) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivMore))
                val ivPreview = e_2.p(view, R.id.ivPreview) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPreview))
                val ivWhatsapp = e_2.p(view, R.id.ivWhatsapp) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivWhatsapp))
                val frameLayout = e_2.p(view, R.id.layoutAds) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutAds))
                val materialToolbar = e_2.p(view, R.id.toolbar) as MaterialToolbar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
                // The ads label is checked for presence only, as in the main layout.
                if (e_2.p(view, R.id.txtAds) as AppCompatTextView? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtAds))
                }
                // The root must be a CoordinatorLayout for this cast to succeed.
                return PreviewActivityBinding(view as CoordinatorLayout, ivDownload, ivFacebook, ivInstagram, ivMore, ivPreview, ivWhatsapp, frameLayout, materialToolbar)
            }
            7 -> {
                val view = (source as UpgradeActivity).layoutInflater.inflate(R.layout.activity_upgrade, null, false)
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
            else -> {
                // The dialog has no layoutInflater of its own here, so one is taken from its
                // activity. The view is inflated unattached.
                val view = LayoutInflater.from((source as RatingDialog).activity).inflate(R.layout.dialog_rating, null, false)
                val feedbackCancel = e_2.p(view, R.id.dialog_rating_button_feedback_cancel) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_feedback_cancel))
                val feedbackSubmit = e_2.p(view, R.id.dialog_rating_button_feedback_submit) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_feedback_submit))
                // The negative button must exist but is not kept in the binding.
                if (e_2.p(view, R.id.dialog_rating_button_negative) as MaterialTextView? == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_negative))
                }
                val positiveButton = e_2.p(view, R.id.dialog_rating_button_positive) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_button_positive))
                val buttons = e_2.p(view, R.id.dialog_rating_buttons) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_buttons))
                val feedback = e_2.p(view, R.id.dialog_rating_feedback) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback))
                val feedbackButtons = e_2.p(view, R.id.dialog_rating_feedback_buttons) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback_buttons))
                val feedbackTitle = e_2.p(view, R.id.dialog_rating_feedback_title) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_feedback_title))
                val icon = e_2.p(view, R.id.dialog_rating_icon) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_icon))
                val ratingBar = e_2.p(view, R.id.dialog_rating_rating_bar) as AppCompatRatingBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_rating_bar))
                val title = e_2.p(view, R.id.dialog_rating_title) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_rating_title))
                // The dialog layout's root must be a ScrollView. The arguments follow the
                // constructor order.
                return DialogRatingBinding(view as ScrollView, feedbackCancel, feedbackSubmit, positiveButton, buttons, feedback, feedbackButtons, feedbackTitle, icon, ratingBar, title)
            }
        }
    }
}
