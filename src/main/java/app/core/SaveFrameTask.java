/*
 * Flattens the framed image layer and the sticker layer into one square ARGB_8888 bitmap, saves it
 * as a PNG through ImageSaver, and opens PreviewActivity on the saved uri through saveLauncher.
 * onPreExecute sets the sticker view's O flag, redraws it, and shows the saving overlay.
 * onPostExecute may show an interstitial, shows a toast when no uri came back, requests garbage
 * collection, clears O, and hides the overlay.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.PreviewActivity;
import com.xiaopo.flying.sticker.StickerView;

import kotlin.Unit;
import storage.ImageSaver;
import util.BackgroundTask;
import util.NullChecks;

public final class SaveFrameTask extends BackgroundTask {
    public final EditActivity editActivity;

    public SaveFrameTask(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // A Kotlin execute() on this raw task hands an Object[]; the copy gives the Void[] it reads.
        Void[] voidArr = java.util.Arrays.copyOf(objArr, objArr.length, Void[].class);
        EditActivity editActivity = this.editActivity;
        NullChecks.checkParameter("params", voidArr);

        try {
            int i = EditActivity.initialState;
            // Both layers and the result use screenSize[0] for width and height. The output is
            // square and the layers line up at 0,0.
            Bitmap myStickerViewBitmap = editActivity.getBinding().myStickerView.createBitmap(editActivity.screenSize[0], editActivity.screenSize[0]);
            NullChecks.checkExpression("binding.myStickerView.cr\u2026enSize[0], screenSize[0])", myStickerViewBitmap);

            StickerView stickerView = editActivity.getBinding().stickerView;
            Bitmap stickerBitmap = stickerView.createBitmap(editActivity.screenSize[0], editActivity.screenSize[0]);
            NullChecks.checkExpression("binding.stickerView.crea\u2026enSize[0], screenSize[0])", stickerBitmap);

            Bitmap finalBitmap = Bitmap.createBitmap(editActivity.screenSize[0], editActivity.screenSize[0], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            // The drawing order sets the stacking: the framed image goes first and the stickers on
            // top. A null paint draws both at full opacity.
            canvas.drawBitmap(myStickerViewBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, null);

            // Both layer bitmaps are recycled once drawn. finalBitmap is handed to ImageSaver and
            // not recycled here.
            myStickerViewBitmap.recycle();
            stickerBitmap.recycle();

            NullChecks.checkExpression("finalBitmap", finalBitmap);
            Context context = editActivity;
            String folderName = editActivity.getString(R.string.app_title);
            NullChecks.checkExpression("getString(com.tordevik.local.R.string.app_title)", folderName);

            // The app title serves as both the folder name and the file name prefix, followed by
            // an underscore and the current time in milliseconds, for example
            // "title_<millis>.png".
            String fileName = editActivity.getString(R.string.app_title) + "_" + System.currentTimeMillis() + ".png";
            return ImageSaver.saveBitmap(context, finalBitmap, folderName, fileName);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (Exception e2) {
            // Unlike the OutOfMemoryError case, other exceptions return null without printing a
            // trace.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Intent intent;
        Uri uri = (Uri) obj;
        EditActivity editActivity = this.editActivity;
        Unit unit = null;

        if (uri != null) {
            intent = new Intent(editActivity, PreviewActivity.class);
            intent.setData(uri);
            // The preview receives the saved image as its data uri.
            editActivity.saveLauncher.launch(intent);
            editActivity.showInterstitialIfReady();
            unit = Unit.INSTANCE;
        }

        if (unit == null) {
            Toast.makeText(editActivity.getApplicationContext(), "There is problem to save Frame.", Toast.LENGTH_SHORT).show();
        }

        // Garbage collection is requested after the large layer and output bitmaps are released.
        System.gc();
        Runtime.getRuntime().gc();

        int i = EditActivity.initialState;
        StickerView stickerView = editActivity.getBinding().stickerView;
        // O is cleared and the view redrawn on both success and failure, undoing what onPreExecute
        // set.
        stickerView.O = false;
        stickerView.invalidate();
        ((FrameLayout) editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.GONE);
    }

    @Override
    public final void onPreExecute() {
        EditActivity editActivity = this.editActivity;
        int i = EditActivity.initialState;
        StickerView stickerView = editActivity.getBinding().stickerView;
        stickerView.O = true;
        stickerView.invalidate();
        ((FrameLayout) editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.VISIBLE);
        AppCompatTextView textView = (AppCompatTextView) editActivity.getBinding().progressLayout.progressText;
        textView.setText(editActivity.getString(R.string.save_image));
    }
}
