/*
 * Stand-in for the text sticker of the outside sticker library (com.xiaopo.flying.sticker),
 * which no registry serves. Written from the app's callers.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

/**
 * A sticker that draws its backing drawable and then its text, one line per "\n", centred in
 * textRect with the largest text size that fits the box.
 */
public class TextDrawableSticker extends Sticker {

    /** Size the text is measured at before it is scaled to fit textRect. */
    private static final float MEASURE_SIZE = 100f;

    /** Extra pixels between lines. */
    public float lineSpacing = 0f;

    /** Area the backing drawable fills. */
    public Rect realBounds = new Rect();

    /** Area the text is fitted and centred in. */
    public Rect textRect = new Rect();

    /** Alignment mode set by the caller; the stand-in always centres the text. */
    public int mode;

    public String text;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawableSticker(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        if (text == null || textRect.isEmpty()) {
            return;
        }
        String[] lines = text.split("\n");
        int count = Math.max(lines.length, 1);

        // Measure at a fixed size, then scale so the widest line and all lines together fit.
        paint.setTextSize(MEASURE_SIZE);
        float widest = 0f;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float spacing = lineSpacing * (count - 1);
        float scale = (textRect.height() - spacing) / (lineHeight * count);
        if (widest > 0f) {
            scale = Math.min(scale, textRect.width() / widest);
        }
        if (scale <= 0f) {
            return;
        }
        paint.setTextSize(MEASURE_SIZE * scale);
        metrics = paint.getFontMetrics();
        lineHeight = metrics.descent - metrics.ascent;

        float blockHeight = lineHeight * count + spacing;
        float x = textRect.exactCenterX();
        float y = textRect.exactCenterY() - blockHeight / 2f - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, x, y, paint);
            y += lineHeight + lineSpacing;
        }
    }
}
