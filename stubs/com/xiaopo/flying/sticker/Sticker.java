/*
 * Stand-in for the Sticker base class of the outside sticker library (com.xiaopo.flying.sticker),
 * which no registry serves. Written from the app's callers; holds only what StickerView needs.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** One item on a StickerView: a drawable placed on the view by its own matrix. */
public abstract class Sticker {

    /** What the sticker shows; its intrinsic size is the sticker's size. */
    public Drawable drawable;

    private final Matrix matrix = new Matrix();

    /** Maps the sticker's own coordinates (0,0 to width,height) to the view's coordinates. */
    public Matrix getMatrix() {
        return matrix;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getWidth() {
        return drawable == null ? 0 : drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    /** Draws the sticker in its own coordinates; the caller applies the matrix. */
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }

    /** True when the view point x,y lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
