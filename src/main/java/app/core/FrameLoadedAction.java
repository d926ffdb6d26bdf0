package app.core;

import android.graphics.Bitmap;
import android.view.View;

import com.tordevik.profilepic.activity.EditActivity;

/**
 * Posted by the editor's frame load; kind 6 puts the loaded frame bitmap on the photo view and
 * hides the loading overlay.
 */
public final class FrameLoadedAction implements Runnable {
    public final EditActivity activity;
    public final int kind;
    public final Bitmap bitmap;

    public FrameLoadedAction(EditActivity activity, int kind, Bitmap bitmap) {
        this.activity = activity;
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (kind == 6) {
            activity.getBinding().myStickerView.currentGLView.setFrameBitmap(bitmap);
            activity.getBinding().progressLayout.progressContainer.setVisibility(View.GONE);
        }
    }
}
