/*
 * Scales a sticker's image with pinch gestures. ScaleGestureDetector calls onScale for each step,
 * and in mode 0 that step's factor is post-multiplied onto the image matrix about the sticker's
 * pivot.
 */
package gesture;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tordevik.profilepic.sticker.MyStickerView;

public final class ScaleGestureHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final View target;


    public int mode;


    public ScaleGestureHandler(View view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    /**
     * Fixes mode 0, the only mode onScale acts on. Any other mode leaves the image unchanged but
     * still reports the step as handled.
     */
    public ScaleGestureHandler(MyStickerView stickerView) {
        this.mode = 0;
        this.target = stickerView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        int mode = this.mode;
        View view = this.target;
        switch (mode) {
            case 0:
                if (detector.getScaleFactor() != 0) {
                    // Mode 0 needs the target to be a MyStickerView, or this cast throws.
                    FramedImageView fview = ((MyStickerView) view).imageView;
                    if (fview != null) {
                        MyStickerView sview = (MyStickerView) view;
                        float factor = detector.getScaleFactor();
                        PointF pivot = sview.pivot;
                        // Steps compound. Factors of 1.1 and then 1.2 leave the image scaled by
                        // 1.32 about the pivot.
                        fview.imageMatrix.postScale(factor, factor, pivot.x, pivot.y);
                        fview.setImageMatrix(fview.imageMatrix);
                    }
                }
                break;

        }
        // Returning true makes the detector treat the step as handled, so the next factor is
        // measured from this span rather than accumulated.
        return true;
    }
}
