package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for the crop step, and the theme colour lookup.
 */
public final class AppUtils {

    /**
     * PNG for PNG images, JPEG for everything else.
     */
    public static Bitmap.CompressFormat getCompressFormat(Context context, Uri uri) {
        return "image/png".equals(context.getContentResolver().getType(uri))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * The clockwise rotation that the image's EXIF orientation asks for, or 0.
     */
    public static int getRotationDegrees(Context context, Uri uri) throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return stream == null ? 0 : new ExifInterface(stream).getRotationDegrees();
        }
    }

    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
