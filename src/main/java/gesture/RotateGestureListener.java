/*
 * Applies two-finger rotation to a sticker's image. TouchState measures each move's turn and calls
 * onRotate, which post-rotates the image matrix about the sticker's pivot and sets it back on the
 * view.
 */
package gesture;

import android.graphics.PointF;

import com.tordevik.profilepic.sticker.MyStickerView;

/** Gesture listener for {@link MyStickerView}. */
public final class RotateGestureListener {
    public final MyStickerView stickerView;

    public RotateGestureListener(MyStickerView stickerView) {
        this.stickerView = stickerView;
    }

    public final void onRotate(final TouchState state) {
        float rotation = state.rotation;
        // A zero turn is skipped. Otherwise postRotate composes onto the current matrix, so
        // successive calls add up to the total angle.
        if (rotation != 0) {
            FramedImageView view = stickerView.imageView;
            if (view != null) {
                PointF pivot = stickerView.pivot;
                view.imageMatrix.postRotate(rotation, pivot.x, pivot.y);
                view.setImageMatrix(view.imageMatrix);
            }
        }
    }
}
