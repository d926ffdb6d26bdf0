package storage;

import android.content.Context;

import java.io.File;

/**
 * The app's folders: framesDir is where frames from the frame store are kept (one folder per
 * category), tempDir holds temporary images (profile previews and crop results).
 */
public final class AppFolders {

    public static File framesDir(Context context) {
        return folder(new File(context.getFilesDir(), "frames"));
    }

    public static File tempDir(Context context) {
        return folder(new File(context.getCacheDir(), "temp"));
    }

    private static File folder(File dir) {
        if (!dir.isDirectory()) dir.mkdirs();
        return dir;
    }
}
