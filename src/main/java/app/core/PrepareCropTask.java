/*
 * Copies a picked image into a cache file, applying the rotation AppUtils reports, then opens the
 * uCrop screen on that copy through the activity's crop launcher. doInBackground picks PNG or JPEG
 * via AppUtils.getCompressFormat, decodes, rotates when needed, writes at quality 100, and returns
 * the file uri or null. onPostExecute builds the crop intent with a timestamped output file in
 * AppFolders.tempDir, screen-sized maximum bounds and theme colours, or shows the failure toast.
 * The loading overlay is shown in onPreExecute and hidden after the result.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import util.AppUtils;
import util.BackgroundTask;
import util.NullChecks;
import storage.AppFolders;

public final class PrepareCropTask extends BackgroundTask {
    public final EditActivity editActivity;
    public final Uri sourceUri;
    /**
     * Only exactly "image/png" makes the crop output file end in .png. Anything else, including
     * null, gives .jpg.
     */
    public final String mimeType;

    public PrepareCropTask(EditActivity editActivity, Uri sourceUri, String mimeType) {
        this.editActivity = editActivity;
        this.sourceUri = sourceUri;
        this.mimeType = mimeType;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        NullChecks.checkParameter("params", voidArr);

        EditActivity editActivity = this.editActivity;
        NullChecks.checkParameter("<this>", editActivity);
        Uri uri = this.sourceUri;
        NullChecks.checkParameter("uri", uri);

        Bitmap.CompressFormat format;
        Bitmap bitmap = null;
        Bitmap rotatedBitmap = null;
        File outFile;
        FileOutputStream fos = null;
        InputStream is = null;

        try {
            // The cache file's extension follows this compress format, not mimeType, so it can
            // differ from the extension of the crop output file.
            format = AppUtils.getCompressFormat(editActivity, uri);
            if (format == Bitmap.CompressFormat.PNG) {
                outFile = new File(editActivity.getCacheDir(), "tmp_" + System.currentTimeMillis() + ".png");
            } else {
                outFile = new File(editActivity.getCacheDir(), "tmp_" + System.currentTimeMillis() + ".jpg");
            }
            fos = new FileOutputStream(outFile);
            is = editActivity.getContentResolver().openInputStream(uri);

            // A rotation of 0 skips the matrix, and the decoded bitmap is written as it is.
            int rotation = AppUtils.getRotationDegrees(editActivity, uri);

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                // If decodeStream returns null here, bitmap.getWidth() throws a
                // NullPointerException, which a catch below turns into a null result.
                bitmap = BitmapFactory.decodeStream(is);
                // filter is true, and the rotation changes the dimensions: at 90 degrees a 400x300
                // bitmap becomes 300x400.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Quality 100 is the highest setting, and for PNG the quality value is ignored.
                rotatedBitmap.compress(format, 100, fos);
            } else {
                bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    bitmap.compress(format, 100, fos);
                }
            }

            fos.flush();
            fos.close();

            // The bitmaps are recycled once written, because only the file is passed on.
            if (bitmap != null) bitmap.recycle();
            if (rotatedBitmap != null) rotatedBitmap.recycle();

            // An image that could not be decoded gives no uri, so the failure toast shows.
            return bitmap != null ? Uri.fromFile(outFile) : null;

        } catch (OutOfMemoryError | FileNotFoundException th) {
            // Every failure is logged and returns null, and onPostExecute turns that null into the
            // failure toast.
            th.printStackTrace();
            return null;
        } catch (IOException th2) {
            th2.printStackTrace();
            return null;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every path; the output one was already closed after a
            // success, and closing it again does nothing.
            CloseableKt.closeFinally(is, null);
            CloseableKt.closeFinally(fos, null);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Unit unit = null;
        Uri uri = (Uri) obj;
        EditActivity editActivity = this.editActivity;

        if (uri != null) {
            String fileExtension = Objects.equals(this.mimeType, "image/png") ? "png" : "jpg";
            // Timestamped name in the AppFolders.tempDir directory, for example "temp_1234.png".
            Uri tempFileUri = Uri.fromFile(new File(AppFolders.tempDir(editActivity), "temp_" + System.currentTimeMillis() + "." + fileExtension));
            NullChecks.checkExpression("fromFile(File(getTempFil\u2026llis()}.$fileExtension\"))", tempFileUri);

            int i = EditActivity.initialState;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The crop reads the cache copy and writes to the temp file. ActivityResultHandler's
            // mode 2 reads the same OutputUri key from a crop result.
            bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", tempFileUri);
            DisplayMetrics displayMetrics = editActivity.getApplicationContext().getResources().getDisplayMetrics();
            NullChecks.checkExpression("applicationContext.resources.displayMetrics", displayMetrics);
            // The maximum size is the screen size in pixels. It is set only when both values are
            // positive, and each is raised to at least 10, so a 1080x2400 screen passes 1080 and
            // 2400 unchanged.
            int targetSizeX = displayMetrics.widthPixels;
            int targetSizeY = displayMetrics.heightPixels;
            if (targetSizeX > 0 && targetSizeY > 0) {
                if (targetSizeX < 10) targetSizeX = 10;
                if (targetSizeY < 10) targetSizeY = 10;
                bundle.putInt("com.yalantis.ucrop.MaxSizeX", targetSizeX);
                bundle.putInt("com.yalantis.ucrop.MaxSizeY", targetSizeY);
            }
            // The options bundle sets the surface colour for the status bar and toolbar, the
            // secondary colour for widgets and logo, PNG output at quality 100, hidden bottom
            // controls and free-aspect cropping.
            Bundle bundle2 = new Bundle();
            bundle2.putInt("com.yalantis.ucrop.StatusBarColor", AppUtils.getThemeColor(editActivity, R.attr.colorSurface));
            bundle2.putInt("com.yalantis.ucrop.ToolbarColor", AppUtils.getThemeColor(editActivity, R.attr.colorSurface));
            bundle2.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", AppUtils.getThemeColor(editActivity, R.attr.colorSecondary));
            bundle2.putInt("com.yalantis.ucrop.UcropLogoColor", AppUtils.getThemeColor(editActivity, R.attr.colorSecondary));
            bundle2.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
            bundle2.putInt("com.yalantis.ucrop.CompressionQuality", 100);
            bundle2.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            bundle2.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

            // The options are merged into the first bundle, so the intent carries a single set of
            // extras.
            bundle.putAll(bundle2);
            intent.setClass(editActivity, UCropActivity.class);
            intent.putExtras(bundle);
            editActivity.cropLauncher.launch(intent);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when doInBackground returned no uri.
        if (unit == null) {
            Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
        }

        int i2 = EditActivity.initialState;
        ((FrameLayout) editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.GONE);
    }

    @Override
    public final void onPreExecute() {
        int i = EditActivity.initialState;
        ((FrameLayout) this.editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.VISIBLE);
        ((AppCompatTextView) this.editActivity.getBinding().progressLayout.progressText).setText(this.editActivity.getString(R.string.loading_image));
    }
}
