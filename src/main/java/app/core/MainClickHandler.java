/*
 * Click listener for the main screen. Kind 0 opens the upgrade screen through the activity's
 * settingsLauncher, and any other kind cancels the current frame download. Cancelling pauses the
 * task in FileDownloader using the id kept in downloadTaskId, clears that id, and hides the
 * loading container and cancel button.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;
import com.google.android.material.button.MaterialButton;
import com.liulishuo.filedownloader.FileDownloader;
import util.NullChecks;

public final class MainClickHandler implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * The cancel path relies on -1 in downloadTaskId meaning no download is running.
     */
    public final int kind; /* 0 = open upgrade screen, otherwise cancel download */

    public MainClickHandler(MainActivity a, int kind) {
        this.activity = a;
        this.kind     = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) implUpgradeChip(activity);
        else           implCancelDownload(activity);
    }

    /* Opens the upgrade screen */
    private static void implUpgradeChip(MainActivity a) {
        NullChecks.checkParameter("this$0", a);
        a.settingsLauncher.launch(new Intent(a, UpgradeActivity.class));
    }

    /* Cancels a running frame download and hides the progress views */
    private static void implCancelDownload(MainActivity a) {
        NullChecks.checkParameter("this$0", a);
        // When no download is running, only the views are hidden and no toast is shown.
        int selected = a.downloadTaskId;
        if (selected != -1) {
            // The task is paused by its id, and downloadTaskId is reset at once, so a second tap
            // neither pauses it again nor repeats the toast.
            FileDownloader.getImpl().pause(selected);
            a.downloadTaskId = -1;
            Toast.makeText(a, a.getString(R.string.frame_download_canceled), 0).show();
        }
        FrameLayout loadingContainer = (FrameLayout) a.getBinding().layoutProgress.loadingContainer;
        loadingContainer.setVisibility(View.GONE);
        MaterialButton cancelButton = (MaterialButton) a.getBinding().layoutProgress.cancelButton;
        cancelButton.setVisibility(View.GONE);
    }
}
