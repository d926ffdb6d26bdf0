/*
 * Robolectric tests, run with native graphics, drive a real editor opened on a bundled Basic frame
 * through its extra features: emoji and cropped-image stickers, the profile preview screen,
 * favourites stored in the Room database, and export to the gallery with photo access granted or
 * denied. Each test clicks menu items and list cells and feeds activity results back through
 * Robolectric's shadows. It then polls until the editor's state or latest toast changes before
 * asserting. Helpers open the sticker panel, fake a picked image and its crop request, read the
 * sticker list by reflection and count favourite rows off the main thread. After each test
 * TestApp.closeEditors runs, and the database singleton is closed and cleared.
 */
package com.tordevik.profilepic;

import static com.tordevik.profilepic.EditorTest.openEditor;
import static com.tordevik.profilepic.TestApp.app;
import static com.tordevik.profilepic.TestApp.clickItem;
import static com.tordevik.profilepic.TestApp.idle;
import static com.tordevik.profilepic.TestApp.idleFor;
import static com.tordevik.profilepic.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.InstagramPreviewActivity;
import com.tordevik.profilepic.activity.PreviewActivity;
import com.tordevik.profilepic.database.AppDatabase;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.core.CallbackClearer;
import app.picker.model.PhotoItem;
import storage.AppFolders;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorExtrasTest {

    @After
    public void closeEditors() {
        TestApp.closeEditors();
    }

    @After
    public void closeDatabase() {
        // The Room singleton would outlive this test's files folder.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    @Test
    public void emojiBecomesATextSticker() {
        // The arguments are the Basic category, 53 frames and position 0, so Frames/Basic/1.webp
        // is opened.
        EditActivity editor = openEditor("Basic", 53, 0);
        // Cell 0 of the sticker panel is expected to expand the bottom sheet that holds the emoji
        // list.
        clickItem(stickerPanel(editor), 0);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.bottomSheetBehavior.getState());
        clickItem(editor.getBinding().bottomSheet.recyclerEmoji, 0);
        // The sticker may appear after the click returns, so the test polls the view's list
        // instead of asserting at once.
        waitFor(() -> !stickers(editor.getBinding().stickerView).isEmpty());
        Sticker sticker = stickers(editor.getBinding().stickerView).get(0);
        assertTrue(sticker instanceof TextDrawableSticker);
        // The first emoji cell's text is carried unchanged into the TextDrawableSticker.
        assertEquals("\uD83D\uDE04", ((TextDrawableSticker) sticker).text);
    }

    @Test
    public void pickedImageIsCroppedIntoABitmapSticker() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        Intent crop = pickForCrop(editor);
        // The crop request's input is the picked file itself, still 60 pixels wide as png wrote it
        // in pickForCrop.
        assertEquals(60, decode(((Uri) crop.getParcelableExtra("com.yalantis.ucrop.InputUri")).getPath()).getWidth());
        // The crop screen, started as Android would, hands its result back to the editor.
        UCropActivity cropper = TestApp.<UCropActivity>start(crop).get();
        // receiveResult is given the same intent the editor started, so Robolectric can match it
        // to the editor's pending request.
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitFor(() -> !stickers(editor.getBinding().stickerView).isEmpty());
        Sticker sticker = stickers(editor.getBinding().stickerView).get(0);
        assertTrue(sticker instanceof BitmapSticker);
        // Pixel (5, 5) lies inside the crop of an all-red picture. The loose bounds, red above 240
        // and green and blue below 16, allow small colour shifts.
        int pixel = ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(5, 5);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void cancelledOrFailedCropAddsNoSticker() throws IOException {
        EditActivity editor = openEditor("Basic", 53, 0);
        Intent crop = pickForCrop(editor);
        // A cancelled crop with no intent must neither toast nor add anything. The 500 ms idle
        // gives any queued work time to run first.
        shadowOf(editor).receiveResult(crop, Activity.RESULT_CANCELED, null);
        idleFor(500);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The test picks again so that the error result answers a fresh crop request.
        crop = pickForCrop(editor);
        // The result code is neither RESULT_OK nor RESULT_CANCELED, and it comes with an
        // IOException in the error extra. The editor's toast is expected to show that exception's
        // message, "bad image".
        shadowOf(editor).receiveResult(crop, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new IOException("bad image")));
        idleFor(500);
        assertEquals("bad image", ShadowToast.getTextOfLatestToast());
        assertTrue(stickers(editor.getBinding().stickerView).isEmpty());
    }

    @Test
    public void previewShowsTheCaptureAsAProfilePicture() {
        EditActivity editor = openEditor("Basic", 53, 0);
        // The eye menu item saves a capture of the drawing and starts the preview with the
        // capture's file URI in the thumb_image extra.
        shadowOf(editor).clickMenuItem(R.id.action_eye);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(InstagramPreviewActivity.class.getName(), intent.getComponent().getClassName());
        File capture = new File(Uri.parse(intent.getStringExtra("thumb_image")).getPath());
        assertEquals(AppFolders.tempDir(editor), capture.getParentFile());
        assertTrue(capture.length() > 0);

        InstagramPreviewActivity preview = TestApp.<InstagramPreviewActivity>start(intent).get();
        // Each of the three tabs is expected to hold a page fragment tagged "f" plus its position.
        // That page's image view with the matching id must receive the capture as a
        // BitmapDrawable.
        int[] images = {R.id.ivInstaPreview_border, R.id.ivFacebookPreview, R.id.ivWhatsppPreview};
        assertEquals(3, preview.getBinding().tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            preview.getBinding().tabLayout.getTabAt(i).select();
            // idle lets the selected page's fragment be created before it is looked up by tag.
            idle();
            Fragment page = preview.getSupportFragmentManager().findFragmentByTag("f" + i);
            ImageView image = page.requireView().findViewById(images[i]);
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        // The ImageButton that TestApp.find returns from the toolbar is taken as its navigation
        // button, and clicking it finishes the preview.
        TestApp.find(preview.getBinding().toolbar, ImageButton.class).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void favouriteTogglesAndIsRememberedByTheNextEditor() throws Exception {
        // Position 2 opens Basic/3.webp. selectedFrame is then the key under which favourite rows
        // are counted.
        EditActivity editor = openEditor("Basic", 53, 2);
        String frame = editor.selectedFrame;
        // exportMenuItem is null until the menu exists, so the test waits for it before clicking
        // the favourite item.
        waitFor(() -> editor.exportMenuItem != null);
        shadowOf(editor).clickMenuItem(R.id.action_favourite);
        // The toast is awaited before the title and the row count are checked, since the database
        // write may finish after the click returns.
        waitFor(() -> app().getString(R.string.added_to_favorite).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app().getString(R.string.menu_remove_favorite), editor.exportMenuItem.getTitle());
        assertEquals(1, favourites(frame));

        // A new editor on the same frame must read the stored row and show the remove title
        // without any click. Clicking the item then deletes the row and restores the add title.
        EditActivity again = openEditor("Basic", 53, 2);
        waitFor(() -> again.exportMenuItem != null
                && app().getString(R.string.menu_remove_favorite).equals(again.exportMenuItem.getTitle().toString()));
        shadowOf(again).clickMenuItem(R.id.action_favourite);
        waitFor(() -> app().getString(R.string.removed_from_favorite).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app().getString(R.string.menu_add_favorite), again.exportMenuItem.getTitle());
        assertEquals(0, favourites(frame));
    }

    @Test
    public void exportAsksForPhotosThenSavesIntoTheGalleryAndOpensThePreview() throws IOException {
        // TestMediaStore is installed before the editor opens, so the rows that the export inserts
        // can be counted and read back.
        TestMediaStore media = TestMediaStore.install();
        EditActivity editor = openEditor("Basic", 53, 0);
        // The ad is captured before export, so the final check looks at the same object the editor
        // had loaded.
        waitFor(() -> editor.interstitialAd != null);
        InterstitialAd ad = editor.interstitialAd;

        shadowOf(editor).clickMenuItem(R.id.action_export);
        shadowOf(editor).getNextStartedActivityForResult(); // the platform's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // While the permission request is open, nothing has been written to the media store.
        assertEquals(0, media.count());
        // Granting in the shadow application and then calling onRequestPermissionsResult by hand
        // plays the part of the user's answer, since Robolectric shows no dialog.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is started with the new row's content URI, which is the key used to read
        // that row back.
        ContentValues row = media.row(preview.getData());
        String name = row.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name, name.matches("Profile Pic_\\d+\\.png"));
        assertEquals("Pictures/Profile Pic/", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // IS_PENDING 0 shows the row was published after writing. The first row of a fresh media
        // store gets id 1, and its _data path must decode as an image.
        assertEquals(0, (int) row.getAsInteger(MediaStore.Images.Media.IS_PENDING));
        assertEquals(Uri.parse("content://media/external/images/media/1"), preview.getData());
        assertNotNull(decode(row.getAsString("_data")));
        // Those who have not bought see the interstitial.
        assertTrue(ad.getFullScreenContentCallback() instanceof CallbackClearer);
    }

    @Test
    public void onlyHomeInThePreviewClosesTheEditor() {
        TestMediaStore.install();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        EditActivity editor = openEditor("Basic", 53, 0);
        // Already granted: the export saves at once.
        shadowOf(editor).clickMenuItem(R.id.action_export);
        // With the permission already granted, export starts the preview for a result without any
        // prompt.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A cancelled preview leaves the editor open. Only RESULT_OK finishes the editor, and the
        // editor then passes RESULT_OK to its own caller.
        shadowOf(editor).receiveResult(preview, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
        shadowOf(editor).receiveResult(preview, Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void deniedPhotosAccessSavesNothing() {
        TestMediaStore media = TestMediaStore.install();
        EditActivity editor = openEditor("Basic", 53, 0);
        shadowOf(editor).clickMenuItem(R.id.action_export);
        shadowOf(editor).getNextStartedActivityForResult(); // the platform's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // The only requested permission is denied. Even after a second of idle time the media
        // store stays empty.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(1000);
        assertEquals(0, media.count());
        // "Don't ask again" (no rationale to show) leads to the app-settings dialog.
        Intent next = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(pub.devrel.easypermissions.AppSettingsDialogHolderActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- helpers ----

    /** The sticker tab of the editor's tab bar, whose panel lists "add sticker" and "add image". */
    static androidx.recyclerview.widget.RecyclerView stickerPanel(EditActivity editor) {
        // Position 4 of the tab bar is the sticker tab. The 500 ms idle lets its panel be built
        // into mainRecycler before the caller clicks a cell.
        clickItem(editor.getBinding().recyclerTab, 4);
        idleFor(500);
        return editor.getBinding().mainRecycler;
    }

    /** "Add image", a picked red 60x40 PNG handed back as the picker does, then the crop screen's intent. */
    static Intent pickForCrop(EditActivity editor) throws IOException {
        // Cell 1 of the sticker panel starts the picker, while cell 0 opens the emoji sheet
        // instead.
        clickItem(stickerPanel(editor), 1);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PickPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A solid red 60x40 PNG in the cache folder is handed back as PhotoItem id 7, carrying its
        // file URI, under KEY_DATA_RESULT.
        File picked = png(new File(app().getCacheDir(), "picked.png"), 60, 40, Color.RED);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_DATA_RESULT",
                new PhotoItem(7, Uri.fromFile(picked).toString(), "image/png")));
        // The crop screen starts only after the picked file is handled, so the test polls until it
        // appears.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /**
     * Reads StickerView's private stickers field by reflection and returns a copy, so later
     * additions by the view leave the caller's list unchanged. A missing field or a failed access
     * fails the test with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static List<Sticker> stickers(StickerView view) {
        try {
            Field field = StickerView.class.getDeclaredField("stickers");
            field.setAccessible(true);
            return new ArrayList<>((List<Sticker>) field.get(view));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fills a new ARGB_8888 bitmap of the given size with a single colour and writes it as PNG.
     * The quality value of 100 has no effect on lossless PNG. For example, png(f, 60, 40,
     * Color.RED) writes 2400 red pixels.
     */
    static File png(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Decodes the whole file at full size. BitmapFactory returns null instead of throwing when the
     * bytes are not an image, so callers check the result.
     */
    static Bitmap decode(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Rows of favorite_item for the frame, read off the main thread as Room requires. */
    static int favourites(String frame) throws Exception {
        // A single-thread executor runs the Room query, and get blocks the test until the count is
        // ready. Any query failure comes back wrapped in an ExecutionException.
        Callable<Integer> count = () -> AppDatabase.getDatabase(app()).favoriteItemDao().findByFrameName(frame).size();
        return Executors.newSingleThreadExecutor().submit(count).get();
    }
}
