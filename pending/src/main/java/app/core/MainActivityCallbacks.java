package app.core;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.app.ApplicationClass;
import com.google.android.gms.internal.measurement.u1_2;

/**
 * Holds the MainActivity callbacks. Which one runs depends on kind.
 */
public final class MainActivityCallbacks implements ActivityResultCallback,
        viewinsets.InsetsListener,
        tabs.TabConfigurator, events.EventCallback {

    public final MainActivity activity;
    public final int kind;

    public MainActivityCallbacks(MainActivity a, int kind) {
        this.activity = a;
        this.kind     = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 0 refreshes on any result. Every other kind refreshes only on RESULT_OK.
        if (kind == 0) implAnyResult(activity, (ActivityResult) result);
        else           implOkResult(activity, (ActivityResult) result);
    }

    @Override
    public void configureTab(tabs.TabHandle tab, int index) {
        // Kinds 3 and 6 use category titles. Kind 4 and all others use the border pager.
        switch (kind) {
            case 3: implCategoryPagerIndex(activity, tab, index); break;
            case 4: implBorderPagerIndex(activity, tab, index); break;
            case 6: implCategoryPagerIndex(activity, tab, index); break;
            default: implBorderPagerIndex(activity, tab, index); break;
        }
    }

    @Override
    public viewinsets.WindowInsetsState onApplyInsets(View v, viewinsets.WindowInsetsState insets) {
        u1_2.f("this$0", activity);
        u1_2.f("<anonymous parameter 0>", v);
        // The mask selects the system bars. top is the status-bar height and bottom is the
        // navigation-bar height.
        geometry.EdgeInsets st = insets.impl.getInsets(7);
        u1_2.e("windowInsets.getInsets(W\u2026Compat.Type.systemBars())", st);
        View appBar = activity.getBinding().appBarLayout;
        u1_2.e("binding.appBarLayout", appBar);
        // Only the top padding changes, so the app bar starts below the status bar.
        appBar.setPadding(appBar.getPaddingLeft(), st.top,
                appBar.getPaddingRight(), appBar.getPaddingBottom());
        View bottomBar = activity.getBinding().bottomAppBar;
        u1_2.e("binding.bottomAppBar", bottomBar);
        int paddingLeft = bottomBar.getPaddingLeft();
        int paddingTop = bottomBar.getPaddingTop();
        int paddingRight = bottomBar.getPaddingRight();
        int paddingBottom = st.bottom;
        bottomBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        View layoutMain = activity.getBinding().layoutMain;
        u1_2.e("binding.layoutMain", layoutMain);
        // The main layout is padded by the bottom bar's current height, which is 0 if the bar has
        // not been laid out yet.
        int h = activity.getBinding().bottomAppBar.getHeight();
        layoutMain.setPadding(layoutMain.getPaddingLeft(), layoutMain.getPaddingTop(),
                layoutMain.getPaddingRight(), h);
        // Stores the bottom system-bar inset under headerInset.
        activity.headerInset = paddingBottom;
        // The insets are consumed, so child views do not apply them again.
        return viewinsets.WindowInsetsState.CONSUMED;
    }

    /* Tab title from the application's category list. */
    private static void implCategoryPagerIndex(MainActivity a, tabs.TabHandle tab, int index) {
        u1_2.f("this$0", a);
        ApplicationClass app = a.applicationClass;
        if (app == null) { u1_2.A("applicationClass"); throw null; }
        // index must be below the category list size, or get throws.
        tab.setText(((models.FrameCategory) app.categories.get(index)).getTitle());
    }

    /* Tab title from the border pager. */
    private static void implBorderPagerIndex(MainActivity a, tabs.TabHandle tab, int index) {
        u1_2.f("this$0", a);
        BorderPagerAdapter vp = a.mMyBorderViewPager;
        // A null pager adapter ends in an exception here, not a blank title.
        if (vp == null) {
            u1_2.A("mMyBorderViewPager");
            throw null;
        }
        tab.setText(vp.getTitle(index));
    }

    /* Refreshes only when the launched screen returned RESULT_OK. */
    private static void implOkResult(MainActivity a, ActivityResult result) {
        // -1 is Activity.RESULT_OK.
        if (result.getResultCode() == -1) {
            a.refreshAfterResult();
        }
    }

    /* Refreshes whatever the result was. */
    private static void implAnyResult(MainActivity a, ActivityResult result) {
        a.refreshAfterResult();
    }
}
