/*
 * Loads a picked image off the main thread with Glide, sized to the activity's drawing width and
 * height, and shows it both as the framed base image and as the source of the filter previews.
 * onPreExecute may show an interstitial and shows the loading overlay. doInBackground records the
 * uri string and returns the bitmap, or null on any failure. onPostExecute fits the bitmap into
 * the framed view, gives the filter adapter a 250 by 250 preview, and shows a toast when no bitmap
 * arrived. The overlay is hidden on every path.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.editor.panels.FilterAdapter;
import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import gesture.FramedImageView;
import kotlin.Unit;
import util.BackgroundTask;
import util.NullChecks;

public final class LoadFilterBitmapTask extends BackgroundTask {
    public final EditActivity editActivity;
    /**
     * Written in doInBackground and read in onPostExecute as the framed view's filePath. It keeps
     * its initial value if the uri was null.
     */
    public String uriString = "";

    @Override
    public final Object doInBackground(Object[] objArr) {
        Uri[] uriArr = (Uri[]) objArr;
        NullChecks.checkParameter("params", uriArr);

        // Only the first uri passed to execute is used. A null uri gives a null result, which
        // onPostExecute reports with the failure toast.
        Uri uri = uriArr[0];
        if (uri == null) {
            return null;
        }

        try {
            EditActivity editActivity = this.editActivity;
            String uri2 = uri.toString();
            NullChecks.checkExpression("it.toString()", uri2);
            this.uriString = uri2;

            // submit().get() blocks this worker thread until Glide finishes. overrideOf asks for a
            // bitmap sized to drawingWidth by drawingHeight.
            return Glide.with(editActivity.getApplicationContext()).asBitmap().load(uri).apply(RequestOptions.overrideOf(editActivity.drawingWidth, editActivity.drawingHeight)).submit().get();

        } catch (OutOfMemoryError e) {
            // Each failure, including running out of memory, is logged and turned into a null
            // result instead of propagating.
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
        Unit unit = null;
        Bitmap bitmap = (Bitmap) obj;

        if (bitmap != null) {
            int i = EditActivity.initialState;

            FramedImageView framedImageView = this.editActivity.getBinding().myStickerView.framedImageView;

            if (framedImageView != null) {
                framedImageView.filePath = this.uriString;
                framedImageView.bitmap = bitmap;

                if (framedImageView.filePath == null) {
                    framedImageView.bitmap = null;
                }

                if (framedImageView.bitmap != null) {
                    framedImageView.frameRect.set(0.0f, 0.0f, (float) framedImageView.getWidth(), (float) framedImageView.getHeight());

                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();

                    // The larger of the two ratios is used, so the scaled bitmap covers the whole
                    // view and the overflow is centred off-screen. For a 1000x500 view and a
                    // 500x500 bitmap, fmax = max(2, 1) = 2, so the bitmap becomes 1000x1000 and
                    // the translate is (0, (500 - 1000) / 2) = (0, -250).
                    float fmax = Math.max(((float) framedImageView.getWidth()) / ((float) bitmap.getWidth()), ((float) framedImageView.getHeight()) / ((float) bitmap.getHeight()));

                    // The copy is reset before scaling, so any transform already in imageMatrix is
                    // replaced rather than added to.
                    Matrix matrix = new Matrix(framedImageView.imageMatrix);
                    matrix.reset();
                    matrix.postScale(fmax, fmax);
                    matrix.postTranslate((((float) framedImageView.getWidth()) - (((float) bitmap.getWidth()) * fmax)) / 2.0f, (((float) framedImageView.getHeight()) - (((float) bitmap.getHeight()) * fmax)) / 2.0f);
                    framedImageView.imageMatrix = matrix;
                }
                framedImageView.invalidate();
            }

            FilterAdapter filterAdapter = this.editActivity.filterAdapter;
            // If filterAdapter is null at this point, it throws.
            if (filterAdapter == null) {
                NullChecks.throwUninitialized("filterAdapter");
                throw null;
            }

            // All filter thumbnails are drawn from one 250x250 copy. It is stretched to a square
            // regardless of aspect ratio, and filtering is off (false).
            filterAdapter.previewBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false);
            filterAdapter.notifyItemRangeChanged(0, filterAdapter.getItemCount());
            unit = Unit.INSTANCE;
        }

        // unit stays null only when no bitmap arrived.
        if (unit == null) {
            Toast.makeText(this.editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
        }

        // The overlay is hidden on both success and failure.
        int i2 = EditActivity.initialState;
        ((FrameLayout) this.editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.GONE);
    }

    @Override
    public final void onPreExecute() {
        int i = EditActivity.initialState;
        this.editActivity.showInterstitialIfReady();
        ((FrameLayout) this.editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.VISIBLE);
        ((AppCompatTextView) this.editActivity.getBinding().progressLayout.progressText).setText(this.editActivity.getString(R.string.loading_image));
    }

    public LoadFilterBitmapTask(EditActivity editActivity) {
        this.editActivity = editActivity;
    }
}
