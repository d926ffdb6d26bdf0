/*
 * Single callback object for the main screen whose kind field picks the behaviour for activity
 * results, tab titles, window insets and bottom-bar selection. For results, kind 0 refreshes ad
 * visibility on any result, and other kinds refresh only on RESULT_OK. For tab titles, kinds 3 and
 * 6 read the application's frame categories, and other kinds read the tab pager adapter. The
 * insets and navigation handlers ignore kind, and every path acts on the given MainActivity and
 * its view binding.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.app.ApplicationClass;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import util.NullChecks;

public final class MainActivityCallbacks implements ActivityResultCallback<ActivityResult>,
        OnApplyWindowInsetsListener,
        TabLayoutMediator.TabConfigurationStrategy, NavigationBarView.OnItemSelectedListener {

    public final MainActivity activity;
    public final int kind;

    public MainActivityCallbacks(MainActivity a, int kind) {
        this.activity = a;
        this.kind     = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 0) implAnyResult(activity, (ActivityResult) result);
        else           implOkResult(activity, (ActivityResult) result);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int index) {
        switch (kind) {
            case 3: implCategoryPagerIndex(activity, tab, index); break;
            case 4: implBorderPagerIndex(activity, tab, index); break;
            case 6: implCategoryPagerIndex(activity, tab, index); break;
            default: implBorderPagerIndex(activity, tab, index); break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        NullChecks.checkParameter("this$0", activity);
        NullChecks.checkParameter("<anonymous parameter 0>", v);
        // Only the system bars' insets are used: the top inset pads the app bar and the bottom
        // inset pads the bottom bar. For example, top 24 and bottom 48 give the app bar a top
        // padding of 24 and the bottom bar a bottom padding of 48.
        Insets st = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        NullChecks.checkExpression("windowInsets.getInsets(W\u2026Compat.Type.systemBars())", st);
        View appBar = activity.getBinding().appBarLayout;
        NullChecks.checkExpression("binding.appBarLayout", appBar);
        appBar.setPadding(appBar.getPaddingLeft(), st.top,
                appBar.getPaddingRight(), appBar.getPaddingBottom());
        View bottomBar = activity.getBinding().bottomAppBar;
        NullChecks.checkExpression("binding.bottomAppBar", bottomBar);
        int paddingLeft = bottomBar.getPaddingLeft();
        int paddingTop = bottomBar.getPaddingTop();
        int paddingRight = bottomBar.getPaddingRight();
        int paddingBottom = st.bottom;
        bottomBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        View layoutMain = activity.getBinding().layoutMain;
        NullChecks.checkExpression("binding.layoutMain", layoutMain);
        // The main layout's bottom padding is set to the bottom bar's height, so its content ends
        // above that bar.
        int h = activity.getBinding().bottomAppBar.getHeight();
        layoutMain.setPadding(layoutMain.getPaddingLeft(), layoutMain.getPaddingTop(),
                layoutMain.getPaddingRight(), h);
        // The bottom inset, 48 in the example, is saved in bottomInset on the activity.
        activity.bottomInset = paddingBottom;
        // Returning CONSUMED stops these insets from being dispatched further down the view tree.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Kind 5, the bottom bar: the pager is set for the newly selected item once the selection has
     * changed.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The tapped item itself is ignored, and returning true lets the bar mark it as selected.
        activity.getBinding().bottomNavigation.post(activity::setupPager);
        return true;
    }

    /* Tab title from the application's category list. */
    private static void implCategoryPagerIndex(MainActivity a, TabLayout.Tab tab, int index) {
        NullChecks.checkParameter("this$0", a);
        ApplicationClass app = a.applicationClass;
        // throw null raises a NullPointerException if the helper ever returns, so setText is never
        // reached without an application object.
        if (app == null) { NullChecks.throwUninitialized("applicationClass"); throw null; }
        // index comes from the tab mediator and must lie within frameCategories, or get throws
        // IndexOutOfBoundsException.
        tab.setText(app.frameCategories.get(index).getTitle());
    }

    /* Tab title from the border pager. */
    private static void implBorderPagerIndex(MainActivity a, TabLayout.Tab tab, int index) {
        NullChecks.checkParameter("this$0", a);
        TabPagerAdapter pagerAdapter = a.tabPagerAdapter;
        if (pagerAdapter == null) {
            NullChecks.throwUninitialized("tabPagerAdapter");
            throw null;
        }
        tab.setText(pagerAdapter.getPageTitle(index));
    }

    /* Refreshes only when the launched screen returned RESULT_OK. */
    private static void implOkResult(MainActivity a, ActivityResult result) {
        if (result.getResultCode() == -1) {
            a.hideAdsIfPurchased();
        }
    }

    /* Refreshes whatever the result was. */
    private static void implAnyResult(MainActivity a, ActivityResult result) {
        a.hideAdsIfPurchased();
    }
}
