/*
 * Tests the Saved and Favorite pages reached from the home's bottom bar, plus the favourites DAO
 * they read from. offMain runs Room calls on a worker thread and hands back the result or rethrows
 * its exception, dao fetches the DAO from the shared database, and page switches the bottom bar to
 * Saved and Favorite, picks a tab and returns its fragment once attached. The After method closes
 * the shared database after every test. The saved-images test puts photos into a TestMediaStore
 * and answers the delete confirmation by hand.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.clickItem;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.PreviewActivity;
import com.tordevik.profilepic.database.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.favorite.FavoriteItemDao;
import app.favorite.FavoriteItemEntity;
import app.profilepic.FavouritesFragment;
import app.profilepic.SavedFragment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @After
    public void closeDatabase() {
        // Closes the shared instance and nulls the field, so a later test never reaches a database
        // closed here.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Room refuses the main thread, as the app's own callers know. */
    static <T> T offMain(Callable<T> work) throws Exception {
        // The worker's outcome, a result or the exception it threw, goes into this list; join
        // below makes it visible to the calling thread. A null result stays null and is returned
        // as such.
        List<Object> out = new ArrayList<>();
        Thread thread = new Thread(() -> {
            try {
                out.add(work.call());
            } catch (Exception e) {
                out.add(e);
            }
        });
        thread.start();
        thread.join();
        // An exception from the work is rethrown here unchanged, so callers see the DAO's own
        // failure.
        if (out.get(0) instanceof Exception) throw (Exception) out.get(0);
        @SuppressWarnings("unchecked") T result = (T) out.get(0);
        return result;
    }

    static FavoriteItemDao dao() {
        return AppDatabase.getDatabase(app()).favoriteItemDao();
    }

    /** The home's bottom bar on Saved and Favorite, then the page of the tab. */
    static <T extends Fragment> T page(MainActivity home, int tab, Class<T> type) {
        // Saved must be picked first, since the border section shows four category tabs rather
        // than Saved and Favorite.
        home.findViewById(R.id.action_saved).performClick();
        idleFor(500);
        home.getBinding().tabLayout.getTabAt(tab).select();
        // Waiting until a fragment of the type is attached, then idling, lets its list bind before
        // the caller reads it; the AssertionError below is reached only if no such fragment is
        // left.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        idleFor(500);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError();
    }

    @Test
    public void favouritesAreStoredFoundObservedAndDeleted() throws Exception {
        // The id passed is 0 and the stored row's id is checked to be positive, so the id is
        // assigned on insert; category Basic and framePos 2 are read back below.
        FavoriteItemEntity frame = new FavoriteItemEntity(0, "file:///android_asset/Frames/Basic/3.webp", "Basic", 0, 53, 2, 0);
        LiveData<List<FavoriteItemEntity>> all = dao().getAllFavoriteData();
        List<List<FavoriteItemEntity>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emission lands in seen; the waits
        // below look only at the latest one, first holding the row, then empty after the delete.
        all.observeForever(seen::add);
        offMain(() -> { dao().insert(frame); return null; });
        List<FavoriteItemEntity> found = offMain(() -> dao().findByFrameName(frame.frameName));
        assertEquals(1, found.size());
        assertEquals("Basic", found.get(0).frameCategory);
        assertEquals(2, found.get(0).framePos);
        assertTrue(found.get(0).id > 0);
        waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 1);
        offMain(() -> { dao().deleteItem(found.get(0)); return null; });
        assertEquals(0, offMain(() -> dao().findByFrameName(frame.frameName)).size());
        waitFor(() -> seen.get(seen.size() - 1).isEmpty());
    }

    @Test
    public void favouritePageOpensAndRemovesItsFrames() throws Exception {
        offMain(() -> {
            // This Natural frame at position 3 is what the editor intent must carry when the
            // favourite is opened.
            dao().insert(new FavoriteItemEntity(0, "file:///android_asset/Frames/Natural/4.webp", "Natural", 0, 44, 3, 0));
            return null;
        });
        MainActivity home = HomeTest.startHome();
        FavouritesFragment favourites = page(home, 1, FavouritesFragment.class);
        RecyclerView list = favourites.binding.rvSymbolSheet;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, favourites.binding.layoutNoItems.getVisibility());

        // Both the item and its ivFrame image are clicked; the editor intent read next must carry
        // the stored path and position.
        clickItem(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFrame).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///android_asset/Frames/Natural/4.webp", editor.getStringExtra("frame_path"));
        assertEquals(3, editor.getIntExtra("frame_pos", -1));

        // A quick double tap opens two dialogs; the second, confirmed once the frame is gone, does
        // nothing and fails nowhere.
        View remove = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fabFavorite);
        remove.performClick();
        idle();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        remove.performClick();
        idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favourites.binding.layoutNoItems.getVisibility());
        assertEquals(0, offMain(() -> dao().findByFrameName("file:///android_asset/Frames/Natural/4.webp")).size());
        List<Throwable> failures = new ArrayList<>();
        // The default handler is swapped for one that records failures from any thread and
        // restored in finally, so later tests keep the usual handler; the one-second sleep gives
        // background work started by the second confirm time to fail.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        try {
            second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), failures);
    }

    @Test
    public void savedPageListsTheAppsImagesNewestFirstOpensAndDeletes() throws Exception {
        // Two photos go into the app's own folder, named by the app_title string, with times 1000
        // and 2000, and one into Camera at 3000; only the first two should be listed, the newer
        // first.
        TestMediaStore store = TestMediaStore.install();
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        String folder = app().getString(R.string.app_title);
        String older = store.addPhoto(folder, "a.png", image, 1000).toString();
        String newer = store.addPhoto(folder, "b.png", image, 2000).toString();
        store.addPhoto("Camera", "c.png", image, 3000);
        MainActivity home = HomeTest.startHome();
        SavedFragment saved = page(home, 0, SavedFragment.class);
        RecyclerView list = saved.binding.rvSymbolSheet;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(newer, saved.savedAdapter.getCurrentList().get(0));
        assertEquals(older, saved.savedAdapter.getCurrentList().get(1));

        // Position 1 holds the older image, so the preview intent's data must be its URI.
        clickItem(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivFrame).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(older, preview.getDataString());

        // Deleting the newer image makes the app send a confirmation request; the test approves it
        // in the store and delivers RESULT_OK with the recorded request code.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fabDelete).performClick();
        waitFor(() -> shadowOf(home).getLastIntentSenderRequest() != null);
        store.confirmDelete();
        shadowOf(home).callOnActivityResult(shadowOf(home).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(app().getString(R.string.frame_delete_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(older, saved.savedAdapter.getCurrentList().get(0));
        // Two entries remain in the store, the older image and the Camera photo, while the page
        // lists only the older one.
        assertEquals(2, store.count());
    }
}
