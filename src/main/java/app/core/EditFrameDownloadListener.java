/*
 * Download listener for a frame file on the edit screen. It drives the circular progress indicator
 * through the pending, started and progress callbacks; on completion it turns the indicator into a
 * loading spinner and applies the downloaded file as the selected frame. On error it shows a toast
 * and hides the loading container instead. It shares downloadTaskId, selectedFrame and the
 * progress views with the edit activity, and paused and warn leave the views as they are.
 */
package app.core;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.util.Objects;

/**
 * Updates the edit screen's progress views while a frame downloads and applies
 * the saved frame file once the download completes.
 */
public final class EditFrameDownloadListener extends FileDownloadListener {

    public final EditActivity activity;
    public final String        framePath;   /* path of the downloaded frame file */

    public EditFrameDownloadListener(EditActivity activity, String framePath) {
        this.activity  = activity;
        this.framePath = framePath;
    }

    /**
     * The indicator's maximum takes the third argument and its progress the second, so 250 and
     * 1000 fill a quarter of the ring.
     */
    @Override
    public void pending(BaseDownloadTask task, int progress, int totalBytesRemaining) {
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setMax(totalBytesRemaining);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setProgress(progress);
    }

    @Override
    public void progress(BaseDownloadTask task, int progress, int totalBytesRemaining) {
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setMax(totalBytesRemaining);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setProgress(progress);
    }

    /**
     * Leaves indeterminate mode and shows a fixed mark of 10 until progress callbacks replace it
     * with real counts.
     */
    @Override
    public void started(BaseDownloadTask task) {
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(false);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setProgress(10);
    }

    @Override
    public void completed(BaseDownloadTask result) {
        // -1 marks that no download is running any more.
        activity.downloadTaskId = -1;
        // Material 1.4 switches a progress indicator to indeterminate only while it is hidden.
        activity.getBinding().layoutProgress.progressIndicator.setVisibility(View.INVISIBLE);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(true);
        activity.getBinding().layoutProgress.progressIndicator.setVisibility(View.VISIBLE);
        ((AppCompatTextView) activity.getBinding().layoutProgress.textLoading).setText(activity.getString(R.string.loading_frame));
        ((MaterialButton) activity.getBinding().layoutProgress.cancelButton).setVisibility(View.GONE);
        final String frameUri = Uri.fromFile(new File(framePath)).toString();
        // The frame is applied only when it differs from the current selection, so finishing the
        // same file twice does not reapply it. Objects.equals treats a null selection as
        // different, so a first frame is applied.
        if (!Objects.equals(activity.selectedFrame, frameUri)) {
            activity.selectedFrame = frameUri;
            activity.applyFrame();
        }
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // The error path hides the whole loading container instead of switching to a spinner. It
        // also resets the indicator to indeterminate, as the completed path does.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.problem_download_frame), Toast.LENGTH_SHORT).show();
        ((FrameLayout) activity.getBinding().layoutProgress.loadingContainer).setVisibility(View.GONE);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(true);
        ((MaterialButton) activity.getBinding().layoutProgress.cancelButton).setVisibility(View.GONE);
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }
}
