/*
 * Robolectric tests with native graphics open the editor as the home screen would, then drive it
 * through touches, tabs, sliders, menu items and activity results. After each step they check the
 * drawing's frame, the photo matrix, the colour filters and the visible panels. openEditor fills
 * the frame extras and waits for the loading overlay to go; putPhoto builds on it by tapping the
 * empty frame and answering the picker with a 200x100 red photo. touch turns x, y pairs into one
 * multi-finger MotionEvent. tap, slide and the gesture tests all build on touch with explicit
 * times, so double-tap windows are under the test's control. The store frame tests run against a
 * FrameStore built on the frame_store_url string, and the upgrade test passes true for unlock_pro
 * to the same call that notOwned makes with false after each test.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.clickItem;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;
import com.tordevik.profilepic.sticker.MyStickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.editor.panels.FilterAdapter;
import app.picker.model.PhotoItem;
import gesture.FramedImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @After
    public void closeEditors() {
        TestApp.closeEditors();
    }

    @After
    public void notOwned() {
        k2.c_2.markOwnedForTest("unlock_pro", false);
    }

    /** The editor as the home opens it for a bundled frame. */
    static EditActivity openEditor(String category, int count, int position) {
        // Frame files are numbered from 1 in the asset path, so position 2 of Basic opens
        // Frames/Basic/3.webp. frame_is_custom is 0 here, while storeFrame passes 1 for a frame
        // that must be downloaded.
        Intent intent = new Intent(app(), EditActivity.class)
                .putExtra("frame_path", "file:///android_asset/Frames/" + category + "/" + (position + 1) + ".webp")
                .putExtra("frame_category_name", category)
                .putExtra("frame_count", count)
                .putExtra("frame_pro", 0)
                .putExtra("frame_pos", position)
                .putExtra("frame_is_custom", 0);
        EditActivity editor = TestApp.<EditActivity>start(intent).get();
        // The loading overlay turning GONE is taken as the sign that the editor is ready. Without
        // this wait, tests would race the frame load.
        waitFor(() -> editor.getBinding().progressLayout.progressContainer.getVisibility() == View.GONE);
        return editor;
    }

    /** A touch on the drawing area; each point is x, y of one finger, in pointer-id order. */
    static void touch(View view, long downTime, long time, int action, float... points) {
        // Each pointer takes two floats, so 4 values give 2 fingers with ids 0 and 1. An odd
        // trailing value is dropped by the integer division.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids follow array order, which keeps each finger's id the same across the DOWN,
            // POINTER_DOWN and MOVE events a test sends.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta and button state, device id, edge flags, source and flags are all 0, and both
        // precisions are 1. Every event of one gesture must be given the same downTime.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event returns to the pool once dispatch has finished, so it must not be used
        // afterwards.
        event.recycle();
    }

    /** A quick tap at the point, taking 50 ms from the given time. */
    static void tap(View view, long time, float x, float y) {
        // Both events share the down time, and the 50 ms gap keeps the touch far shorter than a
        // long press.
        touch(view, time, time, MotionEvent.ACTION_DOWN, x, y);
        touch(view, time, time + 50, MotionEvent.ACTION_UP, x, y);
    }

    /** The photo a picker hands back as PickPickerActivity.returnResult does: a 200x100 red and blue image. */
    static Intent pickedPhoto() throws IOException {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        photo.setPixel(0, 0, Color.BLUE);
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PhotoItem id 0 carries the file URI and MIME type under the KEY_DATA_RESULT extra.
        return new Intent().putExtra("KEY_DATA_RESULT", new PhotoItem(0, Uri.fromFile(file).toString(), "image/png"));
    }

    /** Taps the empty frame and answers the picker it opens with the picked photo. */
    static FramedImageView putPhoto(EditActivity editor) throws IOException {
        MyStickerView drawing = editor.getBinding().myStickerView;
        // The tap lands in the middle of the drawing, inside the empty frame, which is expected to
        // open the picker.
        tap(drawing, SystemClock.uptimeMillis(), drawing.getWidth() / 2f, drawing.getHeight() / 2f);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        // getNextStartedActivity pops the picker's intent, and that same intent carries the answer
        // back.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, pickedPhoto());
        // Both conditions are needed, since the bitmap may be set before the overlay is hidden.
        waitFor(() -> drawing.framedImageView.bitmap != null
                && editor.getBinding().progressLayout.progressContainer.getVisibility() == View.GONE);
        // Past the double-tap window, so the next touch starts a gesture of its own.
        idleFor(500);
        return drawing.framedImageView;
    }

    /** Clicks the editor tab at the position and runs the panel's fade, which rebuilds the panel. */
    static void chooseTab(EditActivity editor, int position) {
        clickItem(editor.getBinding().recyclerTab, position);
        // 400 ms covers the fade. A shorter wait could assert against the previous panel.
        idleFor(400);
    }

    static float[] values(Matrix matrix) {
        // The values come in row-major order, so MSCALE_X is index 0 and MTRANS_X and MTRANS_Y are
        // indexes 2 and 5.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * Copies the filter's 4x5 matrix into 20 floats in row order. A null filter or one of another
     * type throws, which fails the test.
     */
    static float[] colorMatrix(Object filter) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void frameLoads() {
        EditActivity editor = openEditor("Basic", 53, 0);
        // A non-null frameShader shows that the frame bitmap was loaded into the drawing view.
        assertNotNull(editor.getBinding().myStickerView.currentGLView.frameShader);
        assertEquals("file:///android_asset/Frames/Basic/1.webp", editor.selectedFrame);
        // The frame's mask fits the drawing as it was finally laid out.
        FramedImageView view = editor.getBinding().myStickerView.currentGLView;
        // The mask is compared with the view's final size rather than an earlier measure, and the
        // view must span layoutDrawing's full width.
        assertEquals(view.getWidth(), view.maskBitmap.getWidth());
        assertEquals(view.getHeight(), view.maskBitmap.getHeight());
        assertEquals(editor.getBinding().layoutDrawing.getWidth(), view.getWidth());
    }

    /** While a store frame downloads the empty drawing shows its "add image" placeholder; the cancel button stops the download. */
    @Test
    public void storeFrameDownloadShowsThePlaceholderAndCancels() throws Exception {
        try (FrameStore store = new FrameStore(app().getString(R.string.frame_store_url))) {
            // The delay keeps the download open while the overlay is checked and the cancel button
            // is pressed.
            store.delayMillis = 1500;
            EditActivity editor = TestApp.<EditActivity>start(storeFrame()).get();
            MyStickerView drawing = editor.getBinding().myStickerView;
            waitFor(() -> !store.requests.isEmpty());
            assertEquals(View.VISIBLE, editor.getBinding().progressLayout.progressContainer.getVisibility());
            // The drawing is rendered to a bitmap. Any pixel that is not white shows the
            // placeholder is drawn during the download.
            Bitmap shown = drawing.createBitmap(drawing.getWidth(), drawing.getHeight());
            assertFalse(shown.sameAs(white(shown.getWidth(), shown.getHeight())));

            // Cancelling is expected to toast, hide the overlay, reset downloadTaskId to -1 and
            // leave no frame shader.
            editor.getBinding().layoutLoading.btnProgress.performClick();
            idleFor(500);
            assertEquals(app().getString(R.string.frame_download_canceled), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, editor.getBinding().progressLayout.progressContainer.getVisibility());
            assertEquals(-1, editor.downloadTaskId);
            assertNull(drawing.currentGLView.frameShader);
        }
    }

    @Test
    public void storeFrameIsDownloadedThenDrawn() throws Exception {
        try (FrameStore store = new FrameStore(app().getString(R.string.frame_store_url))) {
            EditActivity editor = TestApp.<EditActivity>start(storeFrame()).get();
            waitFor(() -> editor.getBinding().myStickerView.currentGLView.frameShader != null);
            // The downloaded frame is kept at filesDir/frames/Love/2.png, and selectedFrame then
            // names that local file instead of the store URL.
            File frame = new File(app().getFilesDir(), "frames/Love/2.png");
            assertTrue(frame.length() > 0);
            assertEquals(android.net.Uri.fromFile(frame).toString(), editor.selectedFrame);
        }
    }

    /** The editor as the home opens it for the second frame of the store's Love category. */
    static Intent storeFrame() {
        // frame_pos 1 selects Love/2.png out of 8 frames. frame_is_custom 1, unlike openEditor's
        // 0, goes with a frame fetched from the store URL.
        return new Intent(app(), EditActivity.class)
                .putExtra("frame_path", app().getString(R.string.frame_store_url) + "Love/2.png")
                .putExtra("frame_category_name", "Love")
                .putExtra("frame_count", 8)
                .putExtra("frame_pro", 0)
                .putExtra("frame_pos", 1)
                .putExtra("frame_is_custom", 1);
    }

    /**
     * Gives a reference image for checking that a rendered drawing is not plain white.
     */
    static Bitmap white(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** Tap on the empty frame → single-photo picker → its result is centre-cropped in the frame, and filter previews are made. */
    @Test
    public void pickedPhotoFillsTheFrame() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        MyStickerView drawing = editor.getBinding().myStickerView;
        // (10, 10) is near the corner but still on the empty frame. The picker must be asked for
        // one photo, with multiple selection off.
        tap(drawing, SystemClock.uptimeMillis(), 10, 10);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(PickPickerActivity.class.getName(), picker.getComponent().getClassName());
        Bundle options = picker.getBundleExtra("_photo_bundle_");
        assertEquals(1, options.getInt("_maximum_photo_count_"));
        assertFalse(options.getBoolean("_is_multiple_photo_"));

        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, pickedPhoto());
        waitFor(() -> drawing.framedImageView.bitmap != null);
        idle();
        FramedImageView photo = drawing.framedImageView;
        // The centre-crop scale is the larger of the two ratios, so the photo covers the whole
        // view. For a 1000x1000 view, scale = max(5, 10) = 10, the photo becomes 2000x1000 and the
        // x shift is (1000 - 2000) / 2 = -500 with a y shift of 0.
        float scale = Math.max(photo.getWidth() / (float) photo.bitmap.getWidth(), photo.getHeight() / (float) photo.bitmap.getHeight());
        Matrix centreCrop = new Matrix();
        centreCrop.postScale(scale, scale);
        centreCrop.postTranslate((photo.getWidth() - photo.bitmap.getWidth() * scale) / 2, (photo.getHeight() - photo.bitmap.getHeight() * scale) / 2);
        // The 0.01 tolerance absorbs float rounding in the matrix.
        assertArrayEquals(values(centreCrop), values(photo.imageMatrix), 0.01f);
        assertEquals(View.GONE, editor.getBinding().progressLayout.progressContainer.getVisibility());
        // The filter list's preview bitmap is expected to be a 250x250 square.
        Bitmap preview = editor.filterAdapter.previewBitmap;
        assertEquals(250, preview.getWidth());
        assertEquals(250, preview.getHeight());
        // The photo shows through the frame's hole: the middle of the drawing is the photo's red.
        Bitmap shown = drawing.createBitmap(photo.getWidth(), photo.getHeight());
        // OR-ing in full alpha compares only the RGB bytes, so any alpha left by the frame does
        // not matter.
        assertEquals(Color.RED, shown.getPixel(photo.getWidth() / 2, photo.getHeight() / 2) | 0xFF000000);
    }

    /** A cancelled pick changes nothing; a result without a photo says so. */
    @Test
    public void cancelledOrEmptyPickLeavesTheFrameEmpty() {
        EditActivity editor = openEditor("Basic", 53, 0);
        MyStickerView drawing = editor.getBinding().myStickerView;
        tap(drawing, SystemClock.uptimeMillis(), 10, 10);
        Intent picker = shadowOf(editor).getNextStartedActivity();
        // A cancelled pick with no intent must show no toast at all.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(ShadowToast.getLatestToast());
        // The second tap is timed a full second later, so it is not read as the second half of a
        // double tap.
        tap(drawing, SystemClock.uptimeMillis() + 1000, 10, 10);
        // RESULT_OK with an empty intent carries no KEY_DATA_RESULT. That must produce the "cannot
        // retrieve" toast and leave the bitmap null.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(app().getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        assertNull(drawing.framedImageView.bitmap);
    }

    /** A double tap on the empty frame opens the picker once; on a photo a tap does nothing and a double tap picks anew. */
    @Test
    public void tapsOpenThePickerOnce() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        MyStickerView drawing = editor.getBinding().myStickerView;
        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart form a double tap. Exactly one picker must start, checked by
        // popping one intent and then finding none.
        tap(drawing, now, 10, 10);
        tap(drawing, now + 150, 10, 10);
        ShadowActivity shadow = shadowOf(editor);
        assertNotNull(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());

        // A second of idle time closes the double-tap window before putPhoto taps.
        idleFor(1000);
        FramedImageView photo = putPhoto(editor);
        assertNotNull(photo.bitmap);
        // Clears anything left over from putPhoto, so the null check below sees only what the
        // single tap starts.
        shadow.clearNextStartedActivities();
        idleFor(1000);
        now = SystemClock.uptimeMillis();
        // A lone tap on a photo starts nothing, even after the double-tap timeout has passed.
        tap(drawing, now, 10, 10);
        idleFor(1000);
        assertNull(shadow.getNextStartedActivity());
        now = SystemClock.uptimeMillis();
        // A double tap on a photo opens the picker again, exactly once.
        tap(drawing, now, 10, 10);
        tap(drawing, now + 150, 10, 10);
        assertEquals(PickPickerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
    }

    /** One finger drags the photo, two fingers pinch it bigger and turn it. */
    @Test
    public void gesturesPanZoomAndTurnThePhoto() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        MyStickerView drawing = editor.getBinding().myStickerView;
        FramedImageView photo = putPhoto(editor);

        float[] before = values(photo.imageMatrix);
        // One finger drags from (50, 50) through (80, 90) to (110, 130), a total of +60, +80. The
        // photo must move by exactly that, with its scale unchanged.
        long t = SystemClock.uptimeMillis();
        touch(drawing, t, t, MotionEvent.ACTION_DOWN, 50, 50);
        touch(drawing, t, t + 20, MotionEvent.ACTION_MOVE, 80, 90);
        touch(drawing, t, t + 40, MotionEvent.ACTION_MOVE, 110, 130);
        touch(drawing, t, t + 60, MotionEvent.ACTION_UP, 110, 130);
        float[] dragged = values(photo.imageMatrix);
        assertEquals(before[Matrix.MTRANS_X] + 60, dragged[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 80, dragged[Matrix.MTRANS_Y], 0.01f);
        assertEquals(before[Matrix.MSCALE_X], dragged[Matrix.MSCALE_X], 0.0001f);

        // Pinch out about a fixed middle: the span grows from 300 to 600.
        t = SystemClock.uptimeMillis() + 1000;
        // Pointer index 1 goes into the action's index bits, so the events report the second
        // finger going down and up.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // Both fingers stay on y 500 around the middle x 400. The first move sets a 300 span and
        // the second makes it 600, so the scale is expected to double and no angle is added.
        touch(drawing, t, t, MotionEvent.ACTION_DOWN, 300, 500);
        touch(drawing, t, t + 10, pointerDown, 300, 500, 500, 500);
        touch(drawing, t, t + 30, MotionEvent.ACTION_MOVE, 250, 500, 550, 500);
        touch(drawing, t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 700, 500);
        touch(drawing, t, t + 70, pointerUp, 100, 500, 700, 500);
        touch(drawing, t, t + 80, MotionEvent.ACTION_UP, 100, 500);
        // The doubled scale is compared with the value before the drag, which the drag left
        // unchanged.
        assertEquals(2 * before[Matrix.MSCALE_X], values(photo.imageMatrix)[Matrix.MSCALE_X], 0.001f);
        assertEquals(0, photo.getCurrentAngle(), 0.01f);

        // Two fingers 400 apart turn by 30 degrees about their middle.
        t = SystemClock.uptimeMillis() + 2000;
        // dx = 200 cos 30 ≈ 173.2 and dy = 200 sin 30 = 100. The fingers end at about (226.8, 400)
        // and (573.2, 600), still 400 apart about (400, 500), with their line turned 30 degrees.
        // The first move repeats the down positions, so the starting angle is read with the line
        // horizontal.
        double a = Math.toRadians(30);
        float dx = (float) (200 * Math.cos(a));
        float dy = (float) (200 * Math.sin(a));
        touch(drawing, t, t, MotionEvent.ACTION_DOWN, 200, 500);
        touch(drawing, t, t + 10, pointerDown, 200, 500, 600, 500);
        touch(drawing, t, t + 30, MotionEvent.ACTION_MOVE, 200, 500, 600, 500);
        touch(drawing, t, t + 50, MotionEvent.ACTION_MOVE, 400 - dx, 500 - dy, 400 + dx, 500 + dy);
        touch(drawing, t, t + 70, pointerUp, 400 - dx, 500 - dy, 400 + dx, 500 + dy);
        touch(drawing, t, t + 80, MotionEvent.ACTION_UP, 400 - dx, 500 - dy);
        // The expected angle is 30 in total because the pinch left the angle at 0.
        assertEquals(30, photo.getCurrentAngle(), 0.1f);
    }

    /** Each editor tab fades the tool area and shows its own panel. */
    @Test
    public void tabsShowTheirPanels() {
        EditActivity editor = openEditor("Basic", 53, 0);
        databinding.EditActivityBinding views = editor.getBinding();

        chooseTab(editor, 1);
        // lastResult holds the chosen tab. Tab 1 shows the filter cells, with no slider and no
        // category chips.
        assertEquals(1, editor.lastResult);
        assertSame(editor.filterAdapter, views.mainRecycler.getAdapter());
        assertEquals(View.GONE, views.sliderLayout.getVisibility());
        assertEquals(View.GONE, views.recyclerCategory.getVisibility());

        chooseTab(editor, 2);
        // Tabs 2 and 3 share one slider, set to 180 for hue and to 0 for rotation.
        assertEquals(View.VISIBLE, views.sliderLayout.getVisibility());
        assertEquals(View.GONE, views.mainRecycler.getVisibility());
        assertEquals(editor.getString(R.string.txt_hue), views.sliderTitle.getText().toString());
        assertEquals(180f, views.sliderRotate.getValue(), 0);

        chooseTab(editor, 3);
        assertEquals(editor.getString(R.string.txt_rotate), views.sliderTitle.getText().toString());
        assertEquals(0f, views.sliderRotate.getValue(), 0);

        chooseTab(editor, 4);
        // The sticker panel has two cells, and the slider is hidden again.
        assertSame(editor.tabItemAdapter, views.mainRecycler.getAdapter());
        assertEquals(2, views.mainRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, views.sliderLayout.getVisibility());

        // Back on tab 0, the frame list and the chips return, and the tool area is fully opaque
        // after the fade.
        chooseTab(editor, 0);
        assertSame(editor.borderAdapter, views.mainRecycler.getAdapter());
        assertEquals(View.VISIBLE, views.recyclerCategory.getVisibility());
        assertEquals(View.VISIBLE, views.mainRecycler.getVisibility());
        assertEquals(1f, views.bottomLayout.getAlpha(), 0);
    }

    /** A chip shows that category's frames, and a frame cell puts that frame on the drawing. */
    @Test
    public void chipAndFrameCellChangeTheFrame() {
        HomeTest.startHome();
        EditActivity editor = openEditor("Basic", 53, 0);
        RecyclerView chips = editor.getBinding().recyclerCategory;
        // Chip 1 switches to Natural's 44 frames. Thumbnails sit under thumb/ with names numbered
        // from 1, so cell 2 is thumb/3.webp.
        clickItem(chips, 1);
        assertEquals("Natural", editor.frameCategoryName);
        assertEquals(44, editor.borderAdapter.getItemCount());
        assertEquals("file:///android_asset/Frames/Natural/thumb/3.webp", editor.borderAdapter.getCurrentList().get(2));

        // The old shader is kept so the wait ends as soon as a new one replaces it.
        Object before = editor.getBinding().myStickerView.currentGLView.frameShader;
        clickItem(editor.getBinding().mainRecycler, 2);
        waitFor(() -> editor.getBinding().myStickerView.currentGLView.frameShader != before);
        // Cell 2 maps to the full-size Natural/3.webp and framePos 2.
        assertEquals("file:///android_asset/Frames/Natural/3.webp", editor.selectedFrame);
        assertEquals(2, editor.framePos);
    }

    /** In a pro category a non-buyer's sixth frame opens the upgrade; once bought, the locks go. */
    @Test
    public void lockedFrameAsksForTheUpgrade() {
        HomeTest.startHome();
        EditActivity editor = openEditor("Basic", 53, 0);
        // Chip 3 opens a pro category, and cell 5 is its sixth frame.
        clickItem(editor.getBinding().recyclerCategory, 3);
        RecyclerView frames = editor.getBinding().mainRecycler;
        clickItem(frames, 5);
        // laidOut binds cell 5 so its lock view can be read.
        laidOut(frames);
        assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.viewLock).getVisibility());
        Intent upgrade = shadowOf(editor).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // Clicking the locked frame leaves the current frame unchanged.
        assertEquals("file:///android_asset/Frames/Basic/1.webp", editor.selectedFrame);

        // Back from the upgrade unbought: still locked.
        shadowOf(editor).receiveResult(upgrade, Activity.RESULT_OK, null);
        // RESULT_OK alone does not unlock. Clicking cell 5 again still shows the lock and starts
        // another upgrade.
        clickItem(frames, 5);
        laidOut(frames);
        assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.viewLock).getVisibility());

        // Bought in the upgrade screen, then back: the frame list is refreshed without locks.
        Intent again = shadowOf(editor).getNextStartedActivity();
        // The second upgrade intent is started as a real activity, so its purchase button and back
        // press produce the result code handed to the editor.
        UpgradeActivity store = TestApp.<UpgradeActivity>start(again).get();
        // Ownership is marked before the purchase click, which the upgrade screen is expected to
        // read.
        k2.c_2.markOwnedForTest("unlock_pro", true);
        store.getBinding().purchaseButton.performClick();
        idleFor(500);
        store.onBackPressed();
        shadowOf(editor).receiveResult(again, shadowOf(store).getResultCode(), null);
        laidOut(frames);
        // After the editor takes the result, rebinding shows cell 5 without its lock.
        assertEquals(View.GONE, frames.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.viewLock).getVisibility());
    }

    /** Lays the list out as the screen would, binding its changed cells. */
    static void laidOut(RecyclerView list) {
        // Exact 1080x1920 specs give the list a screen-sized viewport, so measure and layout
        // create and bind the view holders in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A preset cell colours the photo as its thumbnail shows; "Original" takes the colouring off. */
    @Test
    public void filterPresetColoursThePhoto() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        FramedImageView photo = putPhoto(editor);
        chooseTab(editor, 1);
        RecyclerView cells = editor.getBinding().mainRecycler;
        // Cell 7 is clicked, then scrolled into view and laid out, so its holder exists and its
        // thumbnail filter can be read.
        clickItem(cells, 7);
        cells.scrollToPosition(7);
        laidOut(cells);
        ImageView thumb = cells.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.imageViewFilter);
        // The photo's paint must carry the same colour matrix as the thumbnail, within 0.001 per
        // entry.
        assertArrayEquals(colorMatrix(thumb.getColorFilter()), colorMatrix(photo.bitmapPaint.getColorFilter()), 0.001f);
        assertEquals(7, ((FilterAdapter) cells.getAdapter()).selectedIndex);

        // Cell 0 must leave a ColorMatrixColorFilter holding the identity matrix, since
        // colorMatrix fails on a null filter.
        clickItem(cells, 0);
        assertArrayEquals(new ColorMatrix().getArray(), colorMatrix(photo.bitmapPaint.getColorFilter()), 0.001f);
    }

    /** Moving the slider tints the frame on the colour panel and turns it on the rotate panel. */
    @Test
    public void sliderTintsAndTurnsTheFrame() {
        EditActivity editor = openEditor("Basic", 53, 0);
        Slider slider = editor.getBinding().sliderRotate;
        FramedImageView view = editor.getBinding().myStickerView.currentGLView;

        // A bitmap of the drawing is taken on the colour tab before sliding, so any tint shows up
        // as a difference.
        chooseTab(editor, 2);
        MyStickerView drawing = editor.getBinding().myStickerView;
        Bitmap plain = drawing.createBitmap(drawing.getWidth(), drawing.getHeight());
        slide(slider, 0.75f);
        assertFalse(plain.sameAs(drawing.createBitmap(drawing.getWidth(), drawing.getHeight())));
        // 0.75 of the track gives 270 and 0.25 gives 90 below, so the slider runs from 0 to 360.
        // frameColor is the value minus 180, here 90.
        assertEquals(270f, slider.getValue(), 1f);
        assertEquals((int) (slider.getValue() - 180), view.frameColor);
        assertNotNull(view.framePaint.getColorFilter());
        // A single blue pixel is drawn through framePaint, and after the 90 hue turn its red must
        // exceed its blue.
        Bitmap blue = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF1E40E0);
        Bitmap framed = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(framed).drawBitmap(blue, 0, 0, view.framePaint);
        int turned = framed.getPixel(0, 0);
        assertTrue("blue turned " + Integer.toHexString(turned), Color.red(turned) > Color.blue(turned));

        // On the rotate tab the same slider at 0.25 gives 90, which becomes frameRotate and the
        // frame's angle. frameColor keeps the 90 set on the colour tab.
        chooseTab(editor, 3);
        slide(slider, 0.25f);
        assertEquals(90f, slider.getValue(), 1f);
        assertEquals(slider.getValue(), view.frameRotate, 0);
        assertEquals(slider.getValue(), view.getFrameCurrentAngle(), 0.1f);
        assertEquals((int) (270f - 180), view.frameColor, 1f);
    }

    /** Drags the slider's thumb to the fraction of its track, as a finger would. */
    static void slide(Slider slider, float fraction) {
        // The thumb position is the track padding plus the fraction of the track width. For
        // example, padding 24 and width 400 put 0.75 at x 324. Down, move and up at one point, 50
        // ms apart, settle the slider on that value.
        float x = slider.getTrackSidePadding() + fraction * slider.getTrackWidth();
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(slider, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(slider, t, t + 50, MotionEvent.ACTION_MOVE, x, y);
        touch(slider, t, t + 100, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Reset puts a moved photo back to the centre-crop it had when picked. */
    @Test
    public void resetRecentresThePhoto() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        FramedImageView photo = putPhoto(editor);
        // The centre-crop matrix from picking is saved before a drag of (+100, +40).
        float[] picked = values(photo.imageMatrix);
        long t = SystemClock.uptimeMillis();
        touch(editor.getBinding().myStickerView, t, t, MotionEvent.ACTION_DOWN, 50, 50);
        touch(editor.getBinding().myStickerView, t, t + 20, MotionEvent.ACTION_MOVE, 150, 90);
        touch(editor.getBinding().myStickerView, t, t + 40, MotionEvent.ACTION_UP, 150, 90);
        assertFalse(picked[Matrix.MTRANS_X] == values(photo.imageMatrix)[Matrix.MTRANS_X]);

        // Reset must restore every matrix value, not only the translation.
        shadowOf(editor).clickMenuItem(R.id.action_reset);
        assertArrayEquals(picked, values(photo.imageMatrix), 0.01f);
    }

    /** Back first folds an open sticker sheet, then closes the editor with RESULT_OK. */
    @Test
    public void backClosesWithOk() {
        EditActivity editor = openEditor("Basic", 53, 0);
        chooseTab(editor, 4);
        // Sticker cell 0 expands the sheet, so the first up click collapses it instead of
        // finishing.
        clickItem(editor.getBinding().mainRecycler, 0);
        idleFor(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.bottomSheetBehavior.getState());

        // The ImageButton that TestApp.find returns from the toolbar is used as the up button.
        View up = TestApp.find(editor.getBinding().toolbar, ImageButton.class);
        up.performClick();
        idleFor(500);
        assertFalse(editor.isFinishing());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, editor.bottomSheetBehavior.getState());

        // With the sheet already collapsed, the second click finishes the editor with RESULT_OK.
        up.performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
