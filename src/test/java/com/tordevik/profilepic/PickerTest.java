/*
 * Robolectric tests that drive the photo picker activity against a test MediaStore that is
 * installed fresh before each test, with image-read permission granted. putPhoto fills the store
 * with dated one-colour PNGs. openPicker builds the same extras bundle the editor sends, and
 * open/opened start the activity and wait for loading to end. Each test then taps the grid, the
 * selection strip, the reorder grid, dialogs or menu items and checks counters, visibility and the
 * result intent. The static store is shared: PreviewTest writes into it too. Editors left open by
 * a test are closed afterwards.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.clickItem;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.activity.EditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.picker.model.PhotoItem;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * Shared static, so putPhoto writes into whichever store was installed last, by
     * deviceWithPhotos here or by PreviewTest's setup.
     */
    static TestMediaStore store;

    @Before
    public void deviceWithPhotos() {
        store = TestMediaStore.install();
        // Granted up front so the picker loads the grid at once instead of asking;
        // storagePermission denies it again to test the asking path.
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void closeEditors() {
        // Editors registered by TestApp.start are closed here, so work they still have queued
        // cannot run while the next test is setting up.
        TestApp.closeEditors();
    }

    /** A PNG put into MediaStore as the camera or a download would, taken at the given second. */
    static Uri putPhoto(String name, long dateAdded, int color) throws IOException {
        // A 64x64 bitmap filled with one colour lets a test identify the image by a pixel's
        // colour, as PreviewTest does with pixel (0, 0).
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // dateAdded is the value the grid orders by, newest first, which
        // devicePhotosFillTheGridNewestFirst checks.
        return store.addPhoto("Camera", name + ".png", bitmap, dateAdded);
    }

    /** The picker as the editor starts it (EditActivity.launchPhotoPicker), for up to max photos. */
    static PickPickerActivity openPicker(int max) {
        return open(pickerIntent(max));
    }

    /**
     * _is_multiple_photo_ is true only when max > 1. For example, pickerIntent(1) gives single
     * mode with the bottom strip gone, while pickerIntent(3) gives multiple mode with the counter
     * at "0 / 3". The magenta accent is what the Done button's text colour is checked against.
     */
    static Intent pickerIntent(int max) {
        Bundle bundle = new Bundle();
        bundle.putInt("_theme_", 0);
        bundle.putInt("_accent_color_", Color.MAGENTA);
        bundle.putBoolean("_is_multiple_photo_", max > 1);
        bundle.putInt("_maximum_photo_count_", max);
        return new Intent(app(), PickPickerActivity.class).putExtra("_photo_bundle_", bundle);
    }

    /**
     * Starts through TestApp.start, which registers editors and idles once, and then waits as
     * opened does.
     */
    static PickPickerActivity open(Intent intent) {
        return opened(TestApp.start(intent));
    }

    static PickPickerActivity opened(ActivityController<PickPickerActivity> controller) {
        PickPickerActivity picker = controller.get();
        // Either the picker rejected its intent and is finishing, or the loading layout is gone
        // because the photo query finished. waitFor pumps the looper and worker threads and fails
        // after 20 seconds.
        waitFor(() -> picker.isFinishing() || picker.binding.loadingLayout.getVisibility() == View.GONE);
        // Extra looper time lets posted animations end before assertions, such as the strip
        // sliding in to translationY 0.
        idleFor(700);
        return picker;
    }

    static RecyclerView grid(PickPickerActivity picker) {
        return picker.binding.recyclerViewPhotoList;
    }

    /**
     * Maps items to their uri strings so order can be compared against Uri.toString() lists.
     */
    static List<String> uris(List<PhotoItem> items) {
        List<String> uris = new ArrayList<>();
        for (PhotoItem item : items) uris.add(item.uri);
        return uris;
    }

    @Test
    public void devicePhotosFillTheGridNewestFirst() throws IOException {
        // Inserted out of date order (1000, 3000, 2000), so the expected list recent, middle, old
        // can only come from sorting by date added.
        Uri old = putPhoto("old", 1000, Color.RED);
        Uri recent = putPhoto("recent", 3000, Color.GREEN);
        Uri middle = putPhoto("middle", 2000, Color.BLUE);
        PickPickerActivity picker = openPicker(1);
        assertEquals(3, grid(picker).getAdapter().getItemCount());
        assertEquals(List.of(recent.toString(), middle.toString(), old.toString()),
                uris(picker.photoAdapter.getCurrentList().stream().map(o -> (PhotoItem) o).toList()));
        // the cell shows the photo once Glide has read it from the store
        layOut(grid(picker));
        // The grid is laid out first because view holders exist only after a layout pass; position
        // 0 holds the newest photo.
        android.widget.ImageView cell = grid(picker).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view);
        // Glide decodes off the main thread, so this polls until the cell's drawable is set.
        waitFor(() -> cell.getDrawable() != null);
    }

    @Test
    public void singlePickGoesToTheEditor() throws IOException {
        Uri photo = putPhoto("face", 1000, Color.RED);
        // The editor is opened so that the picker is launched through the editor's own launcher
        // and intent.
        EditActivity editor = EditorTest.openEditor("Basic", 53, 0);
        editor.launchPhotoPicker(editor.galleryLauncher);
        // The picker intent exactly as the editor built it, reused below to deliver the result
        // back.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        PickPickerActivity picker = open(request.intent);
        // With a maximum of one photo the selection strip is hidden.
        assertEquals(View.GONE, picker.binding.bottomLayout.getVisibility());

        // In single mode one tap selects the photo and finishes, with no Done button involved.
        clickItem(grid(picker), 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // In single mode KEY_DATA_RESULT holds one parcelable PhotoItem.
        assertEquals(photo.toString(), ((PhotoItem) result.getParcelableExtra("KEY_DATA_RESULT", PhotoItem.class)).uri);

        // Feeding the picker's result back to the editor should leave the picked photo as its
        // pendingUri.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(photo, editor.pendingUri);
    }

    @Test
    public void multiplePickCountsAndReturnsTheList() throws IOException {
        // By date, a sits at grid position 0 and c at position 2.
        Uri a = putPhoto("a", 3000, Color.RED);
        putPhoto("b", 2000, Color.GREEN);
        Uri c = putPhoto("c", 1000, Color.BLUE);
        PickPickerActivity picker = openPicker(3);
        // the selection strip has slid in
        assertEquals(View.VISIBLE, picker.binding.bottomLayout.getVisibility());
        // A translationY of 0 means the strip's slide-in has finished.
        assertEquals(0f, picker.binding.bottomLayout.getTranslationY(), 0f);
        assertEquals("0 / 3", picker.binding.textViewItemCounts.getText().toString());
        assertEquals(Color.MAGENTA, picker.binding.buttonDone.getCurrentTextColor());

        // Tapping c and then a makes the returned order follow tap order, [c, a], not grid order.
        clickItem(grid(picker), 2);
        clickItem(grid(picker), 0);
        assertEquals("2 / 3", picker.binding.textViewItemCounts.getText().toString());
        assertEquals(2, picker.binding.recyclerViewSelectedList.getAdapter().getItemCount());

        picker.binding.buttonDone.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(List.of(c.toString(), a.toString()),
                uris(result.getParcelableArrayListExtra("KEY_LIST_RESULT", PhotoItem.class)));
        // In multiple mode KEY_DATA_RESULT carries the same uris as a string list, unlike the
        // single PhotoItem in single mode.
        assertEquals(List.of(c.toString(), a.toString()), result.getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    /** The limit, and the strip's remove button. */
    @Test
    public void limitAndRemoveFromTheStrip() throws IOException {
        Uri a = putPhoto("a", 3000, Color.RED);
        putPhoto("b", 2000, Color.GREEN);
        Uri c = putPhoto("c", 1000, Color.BLUE);
        PickPickerActivity picker = openPicker(2);
        // With a limit of 2, the first two taps select a and b, and the third tap on c is refused
        // with a toast while the count stays at 2 / 2.
        clickItem(grid(picker), 0);
        clickItem(grid(picker), 1);
        clickItem(grid(picker), 2);
        assertEquals("Limit 2 images", ShadowToast.getTextOfLatestToast());
        assertEquals("2 / 2", picker.binding.textViewItemCounts.getText().toString());

        RecyclerView strip = picker.binding.recyclerViewSelectedList;
        // The strip is laid out so that its view holders exist before one is looked up.
        layOut(strip);
        // Strip position 1 is the second selection, b; after removing it, tapping c again appends
        // it, giving [a, c].
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_delete_selection).performClick();
        // Lets the removal reach the adapter and the counter text.
        idle();
        assertEquals("1 / 2", picker.binding.textViewItemCounts.getText().toString());
        clickItem(grid(picker), 2);
        assertEquals(List.of(a.toString(), c.toString()), uris(picker.photoSelectionAdapter.selectedItems));
    }

    /** Reorder grid: a drag swaps two photos; the check keeps the order, back drops it. */
    @Test
    public void reorderGridKeepsOrDropsTheNewOrder() throws IOException {
        // a is at grid position 0 and b at 1, so the selection starts as [a, b].
        Uri a = putPhoto("a", 3000, Color.RED);
        Uri b = putPhoto("b", 2000, Color.GREEN);
        PickPickerActivity picker = openPicker(3);
        clickItem(grid(picker), 0);
        clickItem(grid(picker), 1);

        // Opens the reorder grid overlay; 500 ms lets its show animation run.
        picker.binding.imageViewExpandToGrids.performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, picker.binding.listOfGrid.listOfGrid.getVisibility());
        dragFirstOntoSecond(picker.binding.listOfGrid.recyclerViewListGrid);
        // Back (the toolbar navigation) closes the overlay without applying the drag, so the order
        // stays [a, b]. The overlay ends INVISIBLE, not GONE.
        clickNavigation(picker.binding.listOfGrid.toolbarListGrid);
        idleFor(500);
        assertEquals(View.INVISIBLE, picker.binding.listOfGrid.listOfGrid.getVisibility());
        assertEquals(List.of(a.toString(), b.toString()), uris(picker.photoSelectionAdapter.selectedItems));

        picker.binding.imageViewExpandToGrids.performClick();
        idleFor(500);
        dragFirstOntoSecond(picker.binding.listOfGrid.recyclerViewListGrid);
        // The check button applies the dragged order, [b, a], and leaves the count unchanged.
        picker.binding.listOfGrid.imageViewListToGridCheck.performClick();
        idleFor(500);
        assertEquals(List.of(b.toString(), a.toString()), uris(picker.photoSelectionAdapter.selectedItems));
        assertEquals("2 / 3", picker.binding.textViewItemCounts.getText().toString());
    }

    /** Clear all asks first: "no" keeps the selection, "clear all" empties it. */
    @Test
    public void clearAllAsksFirst() throws IOException {
        putPhoto("a", 3000, Color.RED);
        putPhoto("b", 2000, Color.GREEN);
        PickPickerActivity picker = openPicker(3);
        picker.binding.buttonClearAll.performClick();
        // With nothing selected, clear all shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        clickItem(grid(picker), 0);
        clickItem(grid(picker), 1);

        picker.binding.buttonClearAll.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and keeps both selections.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("2 / 3", picker.binding.textViewItemCounts.getText().toString());

        picker.binding.buttonClearAll.performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.photo_picker_clear_all_warn),
                ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The positive button empties both the counter and the strip.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0 / 3", picker.binding.textViewItemCounts.getText().toString());
        assertEquals(0, picker.binding.recyclerViewSelectedList.getAdapter().getItemCount());
    }

    /** The "pick from" sheet lists the apps that answer GET_CONTENT; the photo one returns is saved and handed on. */
    @Test
    public void pickFromAnotherApp() throws IOException {
        Uri photo = putPhoto("elsewhere", 1000, Color.RED);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.PickActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType declares a checked exception, so it is rethrown as a test failure.
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(gallery, filter);

        // The controller is kept so that the finished picker can be destroyed at the end.
        ActivityController<PickPickerActivity> controller = TestApp.start(pickerIntent(1));
        PickPickerActivity picker = opened(controller);
        // The button is shown when the picker is started with the editor's bundle;
        // startedByAnotherApp checks that it is hidden in that case.
        assertEquals(View.VISIBLE, picker.binding.imageViewPickImageFromOther.getVisibility());
        picker.binding.imageViewPickImageFromOther.performClick();
        idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView apps = TestApp.find(sheet.getWindow().getDecorView(), RecyclerView.class);
        // The sheet lists two entries; entry 1 is the one that targets the registered gallery, as
        // the chooser's inner intent below confirms.
        assertEquals(2, apps.getAdapter().getItemCount());
        clickItem(apps, 1);
        assertFalse(sheet.isShowing());

        // The picker wraps a GET_CONTENT intent aimed at the chosen app in ACTION_CHOOSER and
        // shows its loading layout while it waits.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent asked = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(gallery, asked.getComponent());
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals(View.VISIBLE, picker.binding.loadingLayout.getVisibility());

        // The other app returns the MediaStore uri. The picker copies the photo into a file named
        // Image_… and returns that file's uri, which is why the check reads the file rather than
        // comparing it with photo.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PhotoItem saved = shadowOf(picker).getResultIntent().getParcelableExtra("KEY_DATA_RESULT", PhotoItem.class);
        File file = new File(Uri.parse(saved.uri).getPath());
        assertTrue(file.getName().startsWith("Image_") && file.length() > 0);
        // the system then destroys the finished picker, and the app keeps running
        controller.pause().stop().destroy();
        // Runs anything posted during destroy, so a crash there fails this test and not a later
        // one.
        idle();
    }

    /** Another app's GET_CONTENT or PICK gets the tapped photo's uri back; an unknown type or an empty picker start closes it. */
    @Test
    public void startedByAnotherApp() throws IOException {
        Uri photo = putPhoto("shared", 1000, Color.RED);
        for (String action : new String[] {Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK}) {
            Intent ask = new Intent(action).setType("image/*");
            // Points the intent at the activity the app resolves for this action and image type,
            // so the picker is reached as another app would reach it.
            ask.setClassName(app(), app().getPackageManager().resolveActivity(ask, 0).activityInfo.name);
            PickPickerActivity picker = open(ask);
            // When started by another app, the picker hides the pick-from-other-app button.
            assertEquals(View.GONE, picker.binding.imageViewPickImageFromOther.getVisibility());
            clickItem(grid(picker), 0);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            Intent result = shadowOf(picker).getResultIntent();
            assertEquals(photo.toString(), result.getParcelableExtra("KEY_DATA_RESULT", PhotoItem.class).uri);
            assertEquals(photo, result.getData());
            // Besides the PhotoItem, the result carries the uri as data with a read grant, which
            // is the form GET_CONTENT and PICK callers read.
            assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        // A non-image type makes the picker finish during setup, so it is built directly with no
        // wait for loading.
        assertTrue(Robolectric.buildActivity(PickPickerActivity.class, new Intent(Intent.ACTION_GET_CONTENT)
                .setType("video/*").setClass(app(), PickPickerActivity.class)).setup().get().isFinishing());
        // An intent with no action and no photo bundle also finishes the picker at once.
        assertTrue(Robolectric.buildActivity(PickPickerActivity.class,
                new Intent(app(), PickPickerActivity.class)).setup().get().isFinishing());
    }

    /** Up cancels. */
    @Test
    public void upCancels() throws IOException {
        putPhoto("a", 1000, Color.RED);
        PickPickerActivity picker = openPicker(3);
        // The home menu item is the action bar's up button; it finishes with RESULT_CANCELED.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** Without the permission the picker asks; denied for good, settings are offered; granted, the grid loads. */
    @Test
    public void storagePermission() throws IOException {
        putPhoto("a", 1000, Color.RED);
        shadowOf(app()).denyPermissions("android.permission.READ_MEDIA_IMAGES");
        // started with an empty bundle and not through open, because loading never ends while
        // permission is missing
        PickPickerActivity picker = TestApp.<PickPickerActivity>start(
                new Intent(app(), PickPickerActivity.class).putExtra("_photo_bundle_", new Bundle())).get();
        assertEquals(View.VISIBLE, picker.binding.loadingLayout.getVisibility());
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.READ_MEDIA_IMAGES", asked[0]);

        // A grant result of -1 is PackageManager.PERMISSION_DENIED. After this denial the picker
        // starts the app-settings holder activity for a result.
        picker.onRequestPermissionsResult(1002, asked, new int[]{-1});
        idle();
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(app()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The permission is granted before returning from settings; the picker answers with the
        // toast checked below.
        shadowOf(picker).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(app().getString(R.string.photo_picker_settings_to_activity, app().getString(R.string.photo_picker_yes)),
                ShadowToast.getTextOfLatestToast());

        // 0 is PackageManager.PERMISSION_GRANTED; after it the picker loads the one stored photo.
        picker.onRequestPermissionsResult(1002, asked, new int[]{0});
        waitFor(() -> picker.binding.loadingLayout.getVisibility() == View.GONE);
        assertEquals(1, grid(picker).getAdapter().getItemCount());
    }

    /**
     * Lays the list out at a fixed 1080x1920 so that view holders exist for the visible positions
     * before findViewHolderForAdapterPosition is called.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * The toolbar's navigation icon is its first ImageButton child; failing when there is none
     * keeps a silent no-op from passing a test. PreviewTest uses this too.
     */
    static void clickNavigation(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    /** A long press on the first cell, then the finger moves onto the second cell and lifts. */
    static void dragFirstOntoSecond(RecyclerView grid) {
        layOut(grid);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // The touch starts at the centre of the first cell.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        // a little past the second cell's centre, as a finger would go to make room
        float toX = second.getLeft() + second.getWidth() * 0.8f, toY = second.getTop() + second.getHeight() / 2f;
        // Every event shares this down time, as one gesture's events do.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click is fired directly rather than by waiting out the long-press timeout.
        first.performLongClick();
        // Ten moves 16 ms apart interpolate toward the target; for example, step 5 gives f = 0.5,
        // halfway. Laying out after each move updates the moved views' positions.
        for (int step = 1; step <= 10; step++) {
            float f = step / 10f;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * f, y + (toY - y) * f, 0));
            layOut(grid);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, toX, toY, 0));
        // Lets the drop and any settle animation finish before the caller acts.
        idleFor(500);
    }
}
