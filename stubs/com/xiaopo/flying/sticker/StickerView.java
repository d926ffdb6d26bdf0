/*
 * Stand-in for the StickerView of the outside sticker library (com.xiaopo.flying.sticker),
 * which no registry serves. Written from the app's callers: it draws its stickers, lets one finger
 * drag and two fingers pinch the touched sticker, and renders the stickers into a bitmap.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer of stickers. Touches that start on no sticker are not consumed, so they
 * reach the view below.
 */
public class StickerView extends FrameLayout {

    /** While true, stickers are drawn without the selection border (screen capture, saving). */
    public boolean O;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sticker selected;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds a sticker, scaled down to fit the view if it is larger, and selects it. Position 1
     * centres it in the view; any other value leaves it at the top left.
     */
    public void addSticker(Sticker sticker, int position) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        if (width > 0 && height > 0 && viewWidth > 0 && viewHeight > 0) {
            float scale = Math.min(1f, Math.min(viewWidth / width, viewHeight / height));
            matrix.postScale(scale, scale);
            if (position == 1) {
                matrix.postTranslate((viewWidth - width * scale) / 2f,
                        (viewHeight - height * scale) / 2f);
            }
        }
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Renders the stickers alone into a new width x height bitmap, scaled from this view's size. */
    public Bitmap createBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        }
        drawStickers(canvas, false);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas, !O);
    }

    private void drawStickers(Canvas canvas, boolean withBorder) {
        for (Sticker sticker : new ArrayList<>(stickers)) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
        if (withBorder && selected != null && stickers.contains(selected)) {
            float w = selected.getWidth();
            float h = selected.getHeight();
            float[] corners = {0f, 0f, w, 0f, w, h, 0f, h};
            selected.getMatrix().mapPoints(corners);
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            border.lineTo(corners[2], corners[3]);
            border.lineTo(corners[4], corners[5]);
            border.lineTo(corners[6], corners[7]);
            border.close();
            canvas.drawPath(border, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Sticker hit = findSticker(event.getX(), event.getY());
                if (hit == null) {
                    return false;
                }
                // The touched sticker is selected and brought to the top.
                stickers.remove(hit);
                stickers.add(hit);
                selected = hit;
                lastX = event.getX();
                lastY = event.getY();
                lastSpan = 0f;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2 && lastSpan > 0f) {
                    float span = span(event);
                    if (span > 0f) {
                        float factor = span / lastSpan;
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;
                        selected.getMatrix().postScale(factor, factor, midX, midY);
                        lastSpan = span;
                    }
                } else {
                    selected.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                // Drag on with the finger that stays down, without a jump.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                lastSpan = 0f;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastSpan = 0f;
                return true;
            default:
                return true;
        }
    }

    /** The topmost sticker under x,y, or null. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
