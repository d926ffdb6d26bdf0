package util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Shares an image with ACTION_SEND, to one app or to any app the user picks.
 */
public final class ShareUtils {

    /**
     * With a package, the image goes to that app; the package name comes back when that app is
     * not installed, and nothing is sent. Without one, a chooser offers every app. Returns null
     * once the share started.
     */
    public static Object share(Uri uri, Activity activity, String packageName, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            launcher.launch(Intent.createChooser(intent, null));
            return null;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
        intent.setPackage(packageName);
        launcher.launch(intent);
        return null;
    }
}
