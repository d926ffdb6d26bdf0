package app.picker;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.tordevik.multi.picker.activity.PickPickerActivity;

/**
 * Activity-result callback of the picker, by kind; kind 1 takes the image picked in another app,
 * loads it as a Bitmap and hands it to SaveBitmapTask, else hides the loading overlay.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final PickPickerActivity activity;

    public PermissionResultCallback(int kind, PickPickerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 1:
                Uri uri = result.getData() != null ? result.getData().getData() : null;
                if (result.getResultCode() == PickPickerActivity.RESULT_OK && uri != null) {
                    Glide.with(activity).asBitmap().load(uri).into(new SaveBitmapTask(activity));
                } else {
                    activity.binding.loadingLayout.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }
}
