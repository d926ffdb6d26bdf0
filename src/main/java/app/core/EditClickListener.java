/*
 * Handles a click on the edit screen according to mode. Mode 0 acts as a back press. Any other
 * mode pauses the running frame download and hides the progress overlay and its cancel button.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.google.android.material.button.MaterialButton;

import com.liulishuo.filedownloader.FileDownloader;
import util.NullChecks;

public final class EditClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested explicitly, so every other value takes the download-cancel branch.
     */
    public final int mode;
    public final EditActivity editActivity;

    public EditClickListener(EditActivity activity, int i) {
        this.mode = i;
        this.editActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        EditActivity editActivity = this.editActivity;

        switch (mode) {
            case 0:
                int i = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);
                editActivity.onBackPressed();
                break;
            default: // cancels the running frame download
                int i2 = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);

                // -1 means no download is running. The id is paused through FileDownloader and
                // reset to -1, so a repeated click shows no second toast. The overlay and button
                // are hidden whether or not a download was running.
                if (editActivity.downloadTaskId != -1) {
                    FileDownloader.getImpl().pause(editActivity.downloadTaskId);
                    editActivity.downloadTaskId = -1;
                    Toast.makeText(editActivity, editActivity.getString(R.string.frame_download_canceled), Toast.LENGTH_SHORT).show();
                }
                ((FrameLayout) editActivity.getBinding().progressLayout.progressContainer).setVisibility(View.GONE);
                MaterialButton cancelButton = (MaterialButton) editActivity.getBinding().progressLayout.cancelButton;
                cancelButton.setVisibility(View.GONE);
                break;
        }
    }
}
