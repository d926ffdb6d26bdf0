/*
 * Drives the home screen under Robolectric from the launcher onward: startHome builds the licence
 * activity and starts whatever it hands on to, and page selects a category tab and pulls its frame
 * grid out of the pager. Tests then click grid items and check the intent the home starts, its
 * progress overlay, toasts, tab sets, ads and inset padding. The remote-frame tests open a
 * FrameStore on the app's frame_store_url, which serves a PNG for every /frames path and records
 * each path asked for. They close it through try-with-resources, which stops its server before the
 * next test.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.clickItem;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;
import com.tordevik.profilepic.licence.LicenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.editor.panels.FrameGroupViewHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /** The launcher activity, then the home it hands on to. */
    static MainActivity startHome() {
        // setup() takes the licence activity through create, start and resume, and the 1500 ms
        // idle gives its hand-off time to run before the started intent is read.
        LicenceActivity licence = Robolectric.buildActivity(LicenceActivity.class).setup().get();
        idleFor(1500);
        MainActivity home = TestApp.<MainActivity>start(shadowOf(licence).getNextStartedActivity()).get();
        // The home is idled a further 2500 ms before it is returned, so every test starts from a
        // settled screen.
        idleFor(2500);
        return home;
    }

    /** The frame grid of the category tab at the index, as the user sees it after picking the tab. */
    static RecyclerView page(MainActivity home, int index) {
        home.getBinding().tabLayout.getTabAt(index).select();
        idleFor(1000);
        // The pager's first child is the RecyclerView holding one page per tab; once the selection
        // has scrolled it, the holder at the tab's index is bound and carries that tab's grid.
        RecyclerView pager = (RecyclerView) home.getBinding().viewPager.getChildAt(0);
        return ((FrameGroupViewHolder) pager.findViewHolderForAdapterPosition(index)).binding.rvSymbolSheet;
    }

    @Test
    public void categoriesAreTabs() {
        MainActivity home = startHome();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < home.getBinding().tabLayout.getTabCount(); i++) {
            titles.append(home.getBinding().tabLayout.getTabAt(i).getText()).append(' ');
        }
        // Each title is followed by one space, hence the trailing space; only tabs 0, 1 and 3 have
        // their item counts checked.
        assertEquals("Basic Natural Love Party ", titles.toString());
        assertEquals(53, page(home, 0).getAdapter().getItemCount());
        assertEquals(44, page(home, 1).getAdapter().getItemCount());
        assertEquals(8, page(home, 3).getAdapter().getItemCount());
    }

    @Test
    public void bundledFrameOpensTheEditor() {
        MainActivity home = startHome();
        // Position 2 is the third frame, so the expected path ends in 3.webp; frame_count repeats
        // the Basic grid's 53 items and frame_pos repeats the clicked position.
        clickItem(page(home, 0), 2);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///android_asset/Frames/Basic/3.webp", editor.getStringExtra("frame_path"));
        assertEquals("Basic", editor.getStringExtra("frame_category_name"));
        assertEquals(53, editor.getIntExtra("frame_count", -1));
        assertEquals(0, editor.getIntExtra("frame_pro", -1));
        assertEquals(2, editor.getIntExtra("frame_pos", -1));
        assertEquals(0, editor.getIntExtra("frame_is_custom", -1));
    }

    @Test
    public void remoteFrameIsDownloadedThenOpened() throws Exception {
        // The store listens at the address the app downloads from, so the click on a Love frame
        // reaches it instead of failing as in the unreachable test.
        try (FrameStore store = new FrameStore(app().getString(R.string.frame_store_url))) {
            MainActivity home = startHome();
            clickItem(page(home, 2), 0);
            // The overlay is checked right after the click, while the download is still under way.
            assertEquals(View.VISIBLE, home.getBinding().layoutProgress.progressContainer.getVisibility());
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent editor = shadowOf(home).getNextStartedActivity();
            // The saved copy sits under the app's files dir at the same frames/Love/1.png path the
            // store was asked for; frame_is_custom is 1 here, where the bundled frame gave 0.
            File frame = new File(app().getFilesDir(), "frames/Love/1.png");
            assertEquals(frame.getAbsolutePath(), editor.getStringExtra("frame_path"));
            assertTrue(frame.length() > 0);
            assertTrue(store.requests.contains("/frames/Love/1.png"));
            assertEquals(1, editor.getIntExtra("frame_is_custom", -1));
        }
    }

    @Test
    public void unreachableFrameStoreShowsTheProblem() {
        // No FrameStore is open in this test, so nothing answers at frame_store_url and the
        // download fails.
        MainActivity home = startHome();
        clickItem(page(home, 2), 0);
        waitFor(() -> app().getString(R.string.problem_download_frame).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.getBinding().layoutProgress.progressContainer.getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        try (FrameStore store = new FrameStore(app().getString(R.string.frame_store_url))) {
            // The 1500 ms delay holds every answer back long enough for the cancel click to land
            // while the request is in flight.
            store.delayMillis = 1500;
            MainActivity home = startHome();
            clickItem(page(home, 2), 1);
            // Waiting for a recorded path makes sure the request reached the store before
            // cancelling.
            waitFor(() -> !store.requests.isEmpty());
            home.getBinding().layoutProgress.cancelButton.performClick();
            idle();
            assertEquals(app().getString(R.string.frame_download_canceled), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, home.getBinding().layoutProgress.progressContainer.getVisibility());
            // Sleeping 2500 ms outlasts the 1500 ms delay so the late answer has arrived, and the
            // idle then runs anything it queued; the null check shows it still did not open the
            // editor.
            Thread.sleep(2500);
            idleFor(500);
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void proFramesFromTheSixthAskForTheUpgrade() {
        MainActivity home = startHome();
        RecyclerView party = page(home, 3);
        // Position 5 is the sixth frame of the Party tab; it shows a lock and opens the upgrade
        // screen, while position 4 has no lock.
        clickItem(party, 5);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, party.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.viewLock).getVisibility());
        assertEquals(View.GONE, party.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.viewLock).getVisibility());
    }

    @Test
    public void bottomBarSwitchesToSavedAndFavourites() {
        MainActivity home = startHome();
        home.findViewById(R.id.action_saved).performClick();
        idleFor(500);
        assertEquals(2, home.getBinding().tabLayout.getTabCount());
        assertEquals("Saved", home.getBinding().tabLayout.getTabAt(0).getText());
        assertEquals("Favorite", home.getBinding().tabLayout.getTabAt(1).getText());
        home.findViewById(R.id.action_border).performClick();
        idleFor(500);
        assertEquals(4, home.getBinding().tabLayout.getTabCount());
    }

    @Test
    public void adsShowForThoseWhoHaveNotBought() {
        MainActivity home = startHome();
        // A banner AdView is looked up inside the ad container, and after a frame is opened the
        // interstitial field must hold a different object than before.
        assertNotNull(TestApp.find(home.getBinding().adContainer, com.google.android.gms.ads.AdView.class));
        Object interstitial = home.interstitialAd;
        assertNotNull(interstitial);
        clickItem(page(home, 0), 0);
        idle();
        assertNotNull(home.interstitialAd);
        assertTrue(home.interstitialAd != interstitial);
    }

    @Test
    public void navigationBarInsetPadsTheBottomBar() {
        MainActivity home = startHome();
        // Insets.of takes left, top, right, bottom, so 60 is the top and 90 the bottom; the top
        // goes to the app bar's padding and the bottom to the bottom bar's padding and the
        // bottomInset field.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 60, 0, 90)).build();
        ViewCompat.dispatchApplyWindowInsets(home.getBinding().root, insets);
        assertEquals(60, home.getBinding().appBarLayout.getPaddingTop());
        assertEquals(90, home.getBinding().bottomAppBar.getPaddingBottom());
        assertEquals(90, home.bottomInset);
    }
}
