/*
 * Loads a cropped image with Glide on a background thread, at the activity's drawing size, and
 * adds it to the sticker view as a bitmap sticker. A failed load returns null, and onPostExecute
 * then drops it silently, with no toast.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.tordevik.profilepic.activity.EditActivity;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xiaopo.flying.sticker.AddStickerTask;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.StickerView;

import util.BackgroundTask;
import util.NullChecks;

public final class LoadStickerBitmapTask extends BackgroundTask {
    public final EditActivity editActivity;

    @Override
    public final Object doInBackground(Object[] objArr) {
        Uri[] uriArr = (Uri[]) objArr;
        NullChecks.checkParameter("params", uriArr);
        // Only the first uri is read. A null one ends the task with a null result.
        Uri uri = uriArr[0];

        if (uri == null) {
            return null;
        }

        try {
            EditActivity activity = this.editActivity;
            String uri2 = uri.toString();
            NullChecks.checkExpression("it.toString()", uri2);
            // get() blocks the worker thread until Glide returns a bitmap scaled to drawingWidth
            // by drawingHeight. Any failure is logged and yields null.
            return Glide.with(activity.getApplicationContext()).asBitmap().load(uri).apply(RequestOptions.overrideOf(activity.drawingWidth, activity.drawingHeight)).submit().get();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (RuntimeException e3) {
            e3.printStackTrace();
            return null;
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            BitmapSticker sticker = new BitmapSticker(new BitmapDrawable(this.editActivity.getResources(), bitmap));
            // The sticker's type, full opacity (alpha 255) and position are all set before it is
            // added or posted.
            sticker.stickerType = 1;
            sticker.drawable.setAlpha(255);
            sticker.setPosition(-2);
            StickerView stickerView = this.editActivity.getBinding().stickerView;
            // add right away when attached, otherwise once the view is laid out
            if (ViewCompat.isLaidOut(stickerView)) {
                stickerView.addSticker(sticker, 1);
            } else {
                stickerView.post(new AddStickerTask(stickerView, sticker));
            }
        }
    }

    public LoadStickerBitmapTask(EditActivity editActivity) {
        this.editActivity = editActivity;
    }
}
