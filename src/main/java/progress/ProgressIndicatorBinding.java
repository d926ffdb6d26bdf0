package progress;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tordevik.profilepic.R;

/**
 * View binding of layout_progress, the loading overlay included as progressBar in the home and
 * editor layouts, with the field names its callers read: the overlay (progressContainer,
 * layoutProgress, loadingContainer, downloadContainer, container, progressView), its message
 * (progressText, txtProgress, textLoading, textTitle, message), the indicator and the cancel button
 * (cancelButton, btnProgress, buttonCancel).
 */
public final class ProgressIndicatorBinding {
    public final FrameLayout progressContainer, layoutProgress, loadingContainer, downloadContainer, container, progressView;
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView progressText, txtProgress, textLoading, textTitle, message;
    public final MaterialButton cancelButton, btnProgress, buttonCancel;

    public ProgressIndicatorBinding(FrameLayout progressContainer, CircularProgressIndicator progressIndicator,
                                    AppCompatTextView progressText, MaterialButton cancelButton) {
        this.progressContainer = layoutProgress = loadingContainer = downloadContainer = container = progressView = progressContainer;
        this.progressIndicator = progressIndicator;
        this.progressText = txtProgress = textLoading = textTitle = message = progressText;
        this.cancelButton = btnProgress = buttonCancel = cancelButton;
    }

    public static ProgressIndicatorBinding bind(View rootView) {
        return new ProgressIndicatorBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.progressIndicator),
                rootView.findViewById(R.id.txtProgress),
                rootView.findViewById(R.id.btnProgress));
    }
}
