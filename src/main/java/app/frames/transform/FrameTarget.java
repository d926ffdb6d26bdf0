/*
 * Receives a bitmap that Glide has loaded, stores it, and sends itself to a Handler as a message
 * with what set to 1 at targetTime, so the handler gets each frame at its scheduled moment. When
 * Glide clears the load, the stored bitmap reference is dropped.
 */
package app.frames.transform;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FrameTarget extends CustomTarget<Bitmap> {
    /**
     * sendMessageAtTime compares this value against SystemClock.uptimeMillis.
     */
    public final long targetTime;
    public final Handler handler;
    public final int messageId;
    public Bitmap bitmap;

    public FrameTarget(Handler handler, int messageId, long targetTime) {
        this.handler = handler;
        this.messageId = messageId;
        this.targetTime = targetTime;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition transition) {
        bitmap = (Bitmap) resource;
        // Hand the loaded frame to the handler at its scheduled time
        handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // After onLoadCleared the resource must no longer be referenced, so the field is reset.
        bitmap = null;
    }
}
