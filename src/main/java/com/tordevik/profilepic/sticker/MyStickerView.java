package com.tordevik.profilepic.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import filter.ColorFilterBuilder;
import gesture.FrameGestureListener;
import gesture.FramedImageListener;
import gesture.FramedImageView;
import gesture.RotateGestureListener;
import gesture.ScaleGestureHandler;
import gesture.TouchState;

/**
 * The editor's drawing area: one FramedImageView (the photo inside the frame), the gestures that
 * pick, move, zoom and rotate the photo, and the filter settings applied to it.
 */
public final class MyStickerView extends FrameLayout {
    public final FramedImageView currentGLView;
    /** The callers' other names for the photo view. */
    public final FramedImageView imageView, framedImageView, filterView, photoView, handlingSticker;
    public FramedImageListener listener;
    /** The point zoom and rotation turn about: the middle of the view. */
    public final PointF pivot = new PointF();

    public int brightnessProgress = 50, contrastProgress = 50, saturationProgress = 50, warmthProgress = 50,
            hueProgress = 50, vignetteProgress = 50, sharpenProgress = 50;
    public int shadowsValue, highlightsValue;
    public int brightness, contrast, saturation, warmth, hue;
    public int vignette = 50, sharpen = 50;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final TouchState rotation;

    public MyStickerView(Context context) {
        this(context, null);
    }

    public MyStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentGLView = imageView = framedImageView = filterView = photoView = handlingSticker = new FramedImageView(context);
        addView(currentGLView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new FrameGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureHandler(this));
        rotation = new TouchState(new RotateGestureListener(this));
    }

    public FramedImageView getHandlingSticker() {
        return currentGLView;
    }

    public void setOnStickerOperationListener(FramedImageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pivot.set(w / 2f, h / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        rotation.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * The photo's colour filter from the current settings; the preset fields that feed vignette,
     * shadows, highlights and sharpen act as in the preset thumbnails.
     */
    public ColorMatrixColorFilter createColorFilter() {
        ColorFilterBuilder builder = new ColorFilterBuilder();
        builder.brightness = brightness;
        builder.contrast = contrast;
        builder.saturation = saturation;
        builder.warmth = warmth;
        builder.hue = hue;
        builder.vibrance = vignette;
        builder.overlayAlpha = shadowsValue;
        builder.overlayColor = highlightsValue;
        builder.overlayStrength = sharpen;
        return builder.build();
    }

    /**
     * Draws the framed photo into a new bitmap of the given size.
     */
    public Bitmap createBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        }
        draw(canvas);
        return bitmap;
    }
}
