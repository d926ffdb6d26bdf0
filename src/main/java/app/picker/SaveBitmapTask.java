/*
 * Receives a bitmap from Glide and hides the loading overlay. It then writes the bitmap as a
 * full-quality JPEG into the public Pictures directory, registers the file with the media scanner,
 * and hands it to the activity as a new PhotoItem through onPhotoCaptured. If the write fails, a
 * short toast with the pick-error text is shown instead. The class keeps only the activity, so
 * onLoadCleared has nothing to release.
 */
package app.picker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.picker.databinding.PickerBinding;
import app.picker.model.PhotoItem;

import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.R;

import java.io.File;
import java.io.FileOutputStream;
import util.NullChecks;

public final class SaveBitmapTask extends CustomTarget<Bitmap> {
    public final PickPickerActivity activity;

    public SaveBitmapTask(PickPickerActivity pickPickerActivity) {
        this.activity = pickPickerActivity;
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public void onLoadCleared(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        String absolutePath = null;
        Bitmap bitmap = (Bitmap) obj;
        PickPickerActivity pickPickerActivity = this.activity;
        PickerBinding pickerBinding = pickPickerActivity.binding;
        // binding must be set on the activity before Glide delivers the bitmap, or the callback
        // ends with an exception.
        if (pickerBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((FrameLayout) pickerBinding.loadingLayout).setVisibility(8);
        // The directory is created if missing before the file is opened.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        NullChecks.checkExpression("getExternalStoragePublic\u2026nment.DIRECTORY_PICTURES)", picturesDir);
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }
        PickPickerActivity pickPickerActivity2 = this.activity;
        // Files are named by the current time in milliseconds, for example Image_123.jpeg.
        File file = new File(picturesDir, "Image_" + System.currentTimeMillis() + ".jpeg");
        String absolutePath2 = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            // The bitmap stays Glide's and is not recycled here. absolutePath stays null on any
            // exception, which leads to the toast below.
            absolutePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null path means the write completed. Only then is the media scanner asked to index
        // the file.
        if (absolutePath != null) {
            NullChecks.checkExpression("imageFile.absolutePath", absolutePath);
            // The scan request passes no MIME types and no callback, so nothing waits for the scan
            // to finish.
            MediaScannerConnection.scanFile(pickPickerActivity2, new String[]{absolutePath}, null, null);
            absolutePath2 = file.getAbsolutePath();
        }
        if (absolutePath2 != null) {
            PickPickerActivity pickPickerActivity3 = this.activity;
            // The item gets a file URI built from the path, not a MediaStore content URI.
            Uri uriFromFile = Uri.fromFile(new File(absolutePath2));
            String uriString = uriFromFile.toString();
            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(absolutePath2);
            // The extension is taken from the path, here jpeg. A null extension gives a null MIME
            // type.
            String mimeTypeFromExtension = fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
            // Id 0 is used because the item does not come from a MediaStore row.
            pickPickerActivity3.onPhotoCaptured(new PhotoItem(0L, uriString, mimeTypeFromExtension));
            return;
        }
        String string = this.activity.getString(R.string.pick_image_error_to_pick);
        NullChecks.checkExpression("getString(R.string.pick_image_error_to_pick)", string);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, string, 0).show();
    }
}
