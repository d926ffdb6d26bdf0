/*
 * Inflates the edit screen layout and resolves each required view by ID in turn, throwing a
 * NullPointerException that names the first missing resource. The symbol sheet and the progress
 * include are wrapped in their own bindings. Several IDs fill constructor fields with other names;
 * for example, R.id.layoutDrawing becomes layoutCapture. The alias fields then expose some views
 * under several more names.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.tordevik.profilepic.R
import com.tordevik.profilepic.sticker.MyStickerView
import com.xiaopo.flying.sticker.StickerView
import progress.ProgressIndicatorBinding

/**
 * View binding of activity_edit; the fields after the constructor are the callers' other names
 * for the same views.
 */
class EditActivityBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val bottomSheet: SymbolSheetBinding,
    @JvmField val layoutCapture: MaterialCardView,
    @JvmField val resizeView: ConstraintLayout,
    @JvmField val sliderLayout: LinearLayout,
    @JvmField val bottomLayout: ConstraintLayout,
    @JvmField val myStickerView: MyStickerView,
    @JvmField val progressLayout: ProgressIndicatorBinding,
    @JvmField val recyclerCategory: RecyclerView,
    @JvmField val recyclerTab: RecyclerView,
    @JvmField val mainRecycler: RecyclerView,
    @JvmField val sliderRotate: Slider,
    @JvmField val stickerView: StickerView,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val sliderTitle: AppCompatTextView,
    @JvmField val viewTab: View,
    @JvmField val viewTabItem: View
) {
    /**
     * Both aliases hold the same MyStickerView reference as myStickerView; as vals they cannot be
     * repointed.
     */
    @JvmField val stickerFrame = myStickerView
    @JvmField val stickerPanel = myStickerView
    /**
     * Reads back the card found under R.id.layoutDrawing, which the constructor names
     * layoutCapture.
     */
    @JvmField val layoutDrawing = layoutCapture
    /**
     * The ConstraintLayout found under R.id.layoutMain, which is passed in as resizeView.
     */
    @JvmField val layoutMain = resizeView
    /**
     * Both progress aliases refer to the one nested ProgressIndicatorBinding, not to a view.
     */
    @JvmField val layoutLoading = progressLayout
    @JvmField val layoutProgress = progressLayout
    /**
     * recyclerCategory was found under R.id.rvFrameCategoryChip, and rvCategory and
     * secondaryRecycler give it two more names.
     */
    @JvmField val rvCategory = recyclerCategory
    @JvmField val secondaryRecycler = recyclerCategory
    /**
     * recyclerBorder, rvFrame and filterRecyclerView all point at the list found under
     * R.id.rvTabItem, so setting an adapter through one replaces what the others show.
     */
    @JvmField val recyclerBorder = mainRecycler
    @JvmField val rvFrame = mainRecycler
    @JvmField val filterRecyclerView = mainRecycler

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditActivityBinding {
            // A null parent with attachToRoot false returns the unattached layout root, and every
            // lookup below searches under it.
            val view = inflater.inflate(R.layout.activity_edit, null, false)
            // The app bar must be present in the layout even though the binding keeps no
            // reference to it. A missing required view throws at inflation, naming the
            // resource, instead of failing later.
            if (ViewBindings.findChildViewById(view, R.id.appBarLayout) as AppBarLayout? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
            }
            val bottomSheet = ViewBindings.findChildViewById(view, R.id.bottomSheetSymbols) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomSheetSymbols))
            // The symbol sheet's children are looked up inside the sheet rather than from the
            // root. They only have to exist under that sheet.
            val rvSymbolSheet = ViewBindings.findChildViewById(bottomSheet, R.id.rvSymbolSheet) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + bottomSheet.resources.getResourceName(R.id.rvSymbolSheet))
            // view1 is typed as a plain View, so a view of any class with that ID satisfies the
            // sheet binding.
            val symbolSheetView = ViewBindings.findChildViewById(bottomSheet, R.id.view1) as View?
                ?: throw NullPointerException("Missing required view with ID: " + bottomSheet.resources.getResourceName(R.id.view1))
            // The sheet root must be a ConstraintLayout, or this cast throws.
            val symbolsBinding = SymbolSheetBinding(bottomSheet as ConstraintLayout, rvSymbolSheet, symbolSheetView)
            // The local names follow the view types, not the IDs; only the constructor call at the
            // end decides which field each one fills.
            val materialCardView = ViewBindings.findChildViewById(view, R.id.layoutDrawing) as MaterialCardView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDrawing))
            val constraintLayout = ViewBindings.findChildViewById(view, R.id.layoutMain) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutMain))
            val linearLayout = ViewBindings.findChildViewById(view, R.id.layoutSlider) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutSlider))
            // R.id.layoutTabItem fills bottomLayout, which has no alias field.
            val constraintLayout2 = ViewBindings.findChildViewById(view, R.id.layoutTabItem) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutTabItem))
            // A view of another class under this ID throws ClassCastException from the cast, not a
            // NullPointerException; the same holds for every strictly typed lookup here.
            val myStickerView = ViewBindings.findChildViewById(view, R.id.myStickerView) as MyStickerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.myStickerView))
            // Only presence is checked here, with the type left as View; the include's inner
            // structure is handled by ProgressIndicatorBinding.bind.
            val progressView = ViewBindings.findChildViewById(view, R.id.progressBar) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
            // The progress layout is bound as its own nested binding, so its inner views are
            // resolved by ProgressIndicatorBinding.bind rather than here.
            val progressIndicatorBinding = ProgressIndicatorBinding.bind(progressView)
            // The category chip list, stored in the binding as recyclerCategory.
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rvFrameCategoryChip) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvFrameCategoryChip))
            // R.id.rvTab fills recyclerTab, the one list with no alias field.
            val recyclerView2 = ViewBindings.findChildViewById(view, R.id.rvTab) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvTab))
            val recyclerView3 = ViewBindings.findChildViewById(view, R.id.rvTabItem) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvTabItem))
            val slider = ViewBindings.findChildViewById(view, R.id.sliderRotate) as Slider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sliderRotate))
            // This StickerView comes from the sticker library and is a separate view from the
            // MyStickerView above; both must exist.
            val stickerView = ViewBindings.findChildViewById(view, R.id.stickerView) as StickerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.stickerView))
            val materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            val appCompatTextView = ViewBindings.findChildViewById(view, R.id.tvSliderName) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSliderName))
            // viewTab and viewTabItem are kept as plain Views, so only their IDs matter.
            val viewTab = ViewBindings.findChildViewById(view, R.id.viewTab) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewTab))
            val viewTabItem = ViewBindings.findChildViewById(view, R.id.viewTabItem) as View?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewTabItem))
            // The layout's root must be a CoordinatorLayout. The arguments follow the
            // binding's constructor order, so reordering the lookups above is safe but
            // reordering this list is not.
            return EditActivityBinding(view as CoordinatorLayout, symbolsBinding, materialCardView, constraintLayout, linearLayout, constraintLayout2, myStickerView, progressIndicatorBinding, recyclerView, recyclerView2, recyclerView3, slider, stickerView, materialToolbar, appCompatTextView, viewTab, viewTabItem)
        }
    }
}
