package app.frames.transform;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class FrameTarget extends x3.c_2 {
    public final long targetTime;
    public final Handler handler;
    public final int messageId;
    public Bitmap bitmap;

    /**
     * targetTime uses the SystemClock.uptimeMillis base that Handler.sendMessageAtTime expects.
     */
    public FrameTarget(Handler handler, int messageId, long targetTime) {
        this.handler = handler;
        this.messageId = messageId;
        this.targetTime = targetTime;
    }

    @Override
    public final void j(Object resource) {
        bitmap = (Bitmap) resource;
        // Hand the loaded frame to the handler at its scheduled time
        handler.sendMessageAtTime(handler.obtainMessage(1, this), targetTime);
    }

    @Override
    public final void i(Drawable drawable) {
        // The bitmap reference is dropped when the load is cleared.
        bitmap = null;
    }
}
