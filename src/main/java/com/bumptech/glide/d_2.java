package com.bumptech.glide;

import android.content.Context;

import java.io.File;

/**
 * The app's folders: v is where frames from the frame store are kept (one folder per category),
 * x holds temporary images (profile previews and crop results).
 */
public final class d_2 {

    public static File v(Context context) {
        return folder(new File(context.getFilesDir(), "frames"));
    }

    public static File x(Context context) {
        return folder(new File(context.getCacheDir(), "temp"));
    }

    private static File folder(File dir) {
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }
}
