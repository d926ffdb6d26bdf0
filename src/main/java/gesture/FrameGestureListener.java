/*
 * Turns gesture callbacks from a GestureDetector into edits on a target view. Only kind 0 has
 * custom behaviour: the target is cast to MyStickerView and the gestures act on its currentGLView.
 * A scroll drags that view's image. A single tap on an empty view, or a double tap on a view that
 * already has a bitmap, opens the photo picker of the EditActivity reached through the sticker
 * view's listener. Any other kind falls back to the default SimpleOnGestureListener results,
 * except onScroll, which reports every scroll as handled.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.sticker.MyStickerView;

import app.core.ActivityHolder;

public final class FrameGestureListener extends GestureDetector.SimpleOnGestureListener {

  public final View target;
  // 0: target is a MyStickerView, otherwise a GestureCropImageView
  public int kind;

  public FrameGestureListener(View target,int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  public FrameGestureListener(MyStickerView view) {
    this(view, 0);
  }

  @Override
  public final boolean onDoubleTap(MotionEvent ev) {
    switch (kind) {
      case 0: {
        // The cast assumes kind 0 was paired with a MyStickerView; any other target would throw
        // ClassCastException here.
        MyStickerView view = (MyStickerView) target;
        if (view.currentGLView != null && view.currentGLView.getBitmap() != null && view.listener != null) {
          // The listener must be an ActivityHolder or this cast throws. A double tap on a view
          // that already holds a bitmap opens the picker so the image can be replaced.
          EditActivity activity = ((ActivityHolder)view.listener).editActivity;
          activity.launchPhotoPicker(activity.galleryLauncher);
        }
        return super.onDoubleTap(ev);
      }
      default: {
        return super.onDoubleTap(ev);
      }
    }
  }

  @Override
  public final void onLongPress(MotionEvent ev) {
    switch (kind) {
      case 0: {
        super.onLongPress(ev);
        MyStickerView view = (MyStickerView) target;
        if (view.currentGLView != null && view.currentGLView.getBitmap() != null && view.currentGLView.getFilePath() != null && view.listener != null) {
          view.currentGLView.getFilePath();
          view.currentGLView.getWidth();
          view.currentGLView.getHeight();
        }
        return;
      }
      default: {
        super.onLongPress(ev);
      }
    }
  }

  @Override
  public final boolean onScroll(MotionEvent ev, MotionEvent ev2, float distX, float distY) {
    switch (kind) {
      case 0: {
        // GestureDetector reports distance as previous minus current position, so negating gives
        // the finger's motion: moving from x=100 to x=110 yields distX=-10, dx=10, and the image
        // shifts 10px right.
        float dx = -distX;
        float dy = -distY;
        if (dx != 0.0F || dy != 0.0F) {
          MyStickerView stickerView = (MyStickerView) target;
          if (stickerView.currentGLView != null) {
            // postTranslate applies the shift in view coordinates after any existing scale or
            // rotation, so the drag follows the finger whatever the image's zoom.
            stickerView.currentGLView.imageMatrix.postTranslate(dx, -distY);
            // The matrix was changed in place, so handing it back is what passes the new value to
            // ImageView's own copy and triggers a redraw.
            stickerView.currentGLView.setImageMatrix(stickerView.currentGLView.imageMatrix);
          }
        }
        break;
      }
    }

    // True for every kind, so the detector always treats the scroll as consumed.
    return true;
  }

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent ev) {
    switch (kind) {
      case 0: {
        MyStickerView view = (MyStickerView) target;
        return super.onSingleTapConfirmed(ev);
      }
      default: {
        return super.onSingleTapConfirmed(ev);
      }
    }
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent ev) {
    switch (kind) {
      case 0: {
        MyStickerView view = (MyStickerView) target;
        // The reverse of the double-tap condition: a single tap opens the picker only while no
        // bitmap is loaded.
        if (view.currentGLView != null && view.currentGLView.getBitmap() == null && view.listener != null) {
          EditActivity activity = ((ActivityHolder)view.listener).editActivity;
           activity.launchPhotoPicker(activity.galleryLauncher);
        }
        return super.onSingleTapUp(ev);
      }
      default: {
        return super.onSingleTapUp(ev);
      }
    }
  }
}
