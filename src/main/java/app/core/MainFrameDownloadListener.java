/*
 * Download listener for a frame file started from the main screen. It drives the circular progress
 * indicator while the file downloads; on completion it turns the indicator into a spinner and
 * opens the editor with the values given to its constructor. On error it shows a toast and hides
 * the loading views. paused and warn do nothing, because the cancel click hides the views itself.
 * It shares downloadTaskId and the progress views with the main activity.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Updates the main screen's progress views while a frame downloads and opens
 * the editor with the stored values once the download completes.
 */
public final class MainFrameDownloadListener extends FileDownloadListener {

    public final MainActivity activity;
    /**
     * Holds the constructor's framePackUrl, and mediaName holds its thumbUrl; both go to
     * openEditor unchanged, as the first and second arguments.
     */
    public final String       mediaUrl;
    public final String       mediaName;
    /**
     * The four crop values are passed to openEditor in the order x, y, width, height.
     */
    public final int          cropX;
    public final int          cropY;
    public final int          cropWidth;
    public final int          cropHeight;

    public MainFrameDownloadListener(MainActivity activity, String framePackUrl, String thumbUrl, int cropX, int cropY, int cropWidth, int cropHeight) {
        this.activity   = activity;
        this.mediaUrl   = framePackUrl;
        this.mediaName  = thumbUrl;
        this.cropX      = cropX;
        this.cropY      = cropY;
        this.cropWidth  = cropWidth;
        this.cropHeight = cropHeight;
    }

    /**
     * The third argument becomes the indicator's maximum and the second its value, e.g. 300 and
     * 1200 show a quarter of the ring.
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
     * Leaves indeterminate mode and shows 10 until the first progress call sets real numbers.
     */
    @Override
    public void started(BaseDownloadTask task) {
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(false);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setProgress(10);
    }

    @Override
    public void completed(BaseDownloadTask result) {
        // -1 is the no-download marker the cancel click checks, so a tap after completion does not
        // pause a finished task.
        activity.downloadTaskId = -1;
        // Material 1.4 switches a progress indicator to indeterminate only while it is hidden.
        activity.getBinding().layoutProgress.progressIndicator.setVisibility(View.INVISIBLE);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(true);
        activity.getBinding().layoutProgress.progressIndicator.setVisibility(View.VISIBLE);
        activity.openEditor(mediaUrl, mediaName, cropX, cropY, cropWidth, cropHeight);
        ((MaterialButton) activity.getBinding().layoutProgress.cancelButton).setVisibility(View.GONE);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // Unlike completion, an error hides the whole loading container and resets the indicator
        // to indeterminate.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.problem_download_frame), Toast.LENGTH_SHORT).show();
        ((FrameLayout) activity.getBinding().layoutProgress.loadingContainer).setVisibility(View.GONE);
        ((CircularProgressIndicator) activity.getBinding().layoutProgress.progressIndicator).setIndeterminate(true);
        ((MaterialButton) activity.getBinding().layoutProgress.cancelButton).setVisibility(View.GONE);
    }

    /**
     * Left empty because the cancel click, which pauses the task, hides the views and resets
     * downloadTaskId itself.
     */
    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }
}
