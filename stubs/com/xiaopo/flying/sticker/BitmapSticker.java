/*
 * Stand-in for the image sticker of the outside sticker library (com.xiaopo.flying.sticker),
 * which no registry serves. Written from the app's callers.
 */
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/** A sticker that shows a drawable (a loaded image) at its intrinsic size. */
public class BitmapSticker extends Sticker {

    /** Kind of sticker, set by the caller; only stored. */
    public int stickerType;

    private int position;

    public BitmapSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Stores the requested placement; StickerView.a decides where the sticker goes. */
    public void setPosition(int position) {
        this.position = position;
    }
}
