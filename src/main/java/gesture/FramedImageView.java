/*
 * Draws a user photo through its own imageMatrix, then a white mask with a circular hole, then a
 * frame bitmap painted over the whole view through a BitmapShader. When no photo is set, a tinted
 * add-image icon and an "Add Image" caption are drawn instead. setFrameBitmap fits the frame with
 * a centre-crop base matrix. setFrameOldRotation fixes the base and the starting angle, and each
 * later setFrameRotate rebuilds frameMatrix from that base, so repeated calls do not compound.
 * setMyColorFilter tints the photo and setFrameColor tints the frame.
 */
package gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.tordevik.profilepic.R;

import androidx.core.content.ContextCompat;

import filter.ColorFilterBuilder;

public final class FramedImageView extends AppCompatImageView {

    public int noImageColor = Color.BLACK;
    public String filePath;

    /**
     * bitmap is assigned directly; while it is null, onDraw shows the placeholder instead of the
     * photo.
     */
    public Bitmap bitmap, noImageBitmap;
    /**
     * Maps the photo into view space; onDraw reads it directly, and setImageMatrix keeps it equal
     * to what ImageView was given.
     */
    public Matrix imageMatrix = new Matrix();
    public Paint bitmapPaint, textPaint;

    public Paint strokePaint;
    /**
     * Scratch buffer overwritten by both angle getters on each call.
     */
    public final float[] matrixValues = new float[9];
    public Paint framePaint, clearPaint;
    public final Matrix frameMatrix = new Matrix();
    /**
     * View-sized overlay that is white except for a central circle; it is rebuilt only when the
     * view size changes.
     */
    public Bitmap maskBitmap = null;
    public BitmapShader frameShader;
    public int frameColor;
    public final RectF frameRect = new RectF();

    /**
     * frameRotate is the last requested angle; frameOldRotation is the angle at which
     * frameBaseMatrix was captured.
     */
    public float frameRotate = 0f,frameOldRotation = 0f;

    /**
     * Starting point that every setFrameRotate call rotates from.
     */
    public final Matrix frameBaseMatrix;

    public final Matrix rotateMatrix;

    public FramedImageView(Context context) {
        super(context, null, 0);
        imageMatrix = new Matrix();

        this.frameBaseMatrix = new Matrix();
        this.rotateMatrix = new Matrix();

        // MATRIX scale type makes ImageView use the supplied matrix rather than fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        framePaint = new Paint();
        framePaint.setColor(-1);
        framePaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setColor(noImageColor);
        textPaint.setTextSize(42);
        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFFFF);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Built after textPaint so the icon and caption share noImageColor.
        noImageBitmap = drawableToBitmap(ContextCompat.getDrawable(context,R.drawable.ic_add_image));
    }

    private PointF getCenterPoint() {
        PointF centerPoint = new PointF();
        centerPoint.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
        return centerPoint;
    }

    public float getCurrentAngle() {
        imageMatrix.getValues(matrixValues);
        // A rotation by θ stores scaleX = s·cosθ and skewX = -s·sinθ, so atan2 yields -θ and the
        // negation restores θ; after postRotate(90), atan2(-1, 0) is -90 and the method returns
        // 90.
        double rotO = Math.atan2(matrixValues[Matrix.MSKEW_X],
            matrixValues[Matrix.MSCALE_X]);
        return (float) -Math.toDegrees(rotO);
    }

    public Float getFrameCurrentAngle() {
        frameMatrix.getValues(matrixValues);
        double rotO = Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]);
        return (float)-Math.toDegrees(rotO);
    }

    public PointF getMappedCenterPoint() {
        PointF pointF = getCenterPoint();
        float[] pt = new float[2];
        pointF.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
        pt[0] = pointF.x;
        pt[1] = pointF.y;

        imageMatrix.mapPoints(pt, pt);

        pointF.set(pt[0], pt[1]);
        return pointF;
    }

    public void setFrameColor(int color) {

        frameColor = color;
        // Color.TRANSPARENT (0) clears the frame tint instead of building a filter.
        if (color == Color.TRANSPARENT) {
            framePaint.setColorFilter(null);
        } else {
            ColorFilterBuilder builder = new ColorFilterBuilder();
            // Only hue carries the chosen colour; opacity is 100 and every other adjustment is set
            // to 0 or TRANSPARENT.
            builder.hue = color;
            builder.opacity = 100;
            builder.warmth = Color.TRANSPARENT;
            builder.tint = Color.TRANSPARENT;
            builder.saturation = 0;
            builder.brightness = 0;
            builder.shadow = Color.TRANSPARENT;
            builder.contrast = 0;
            ColorFilter colorFilter = builder.build();

            framePaint.setColorFilter(colorFilter);
        }

        invalidate();
    }

    public void setNoImageColor(int selectedColor) {
        noImageColor = selectedColor;
        textPaint.setColor(noImageColor);

        // The icon is rebuilt because drawableToBitmap applies noImageColor only when it renders
        // the bitmap.
        noImageBitmap = drawableToBitmap(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_add_image));

        invalidate();
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {

        // A BitmapDrawable's own bitmap is returned as is, without the noImageColor tint applied
        // below.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as colour drawables that report -1, get a 1x1
        // bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            // Renders at twice the intrinsic size; a 48x48 drawable becomes 96x96.
            bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // SRC_ATOP recolours the drawn pixels with noImageColor while keeping their alpha.
        drawable.setColorFilter(new PorterDuffColorFilter(noImageColor, PorterDuff.Mode.SRC_ATOP));
        drawable.draw(canvas);
        return bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getFrameColor() {
        return frameColor;
    }

    public float getFrameRotate() {
        return frameRotate;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawColor(Color.WHITE);
        if (this.bitmap == null) {
            // Width-to-height ratio of the icon, so a square icon gives 1 and no scaling.
            float noImageScale = (float) this.noImageBitmap.getWidth() / (float) this.noImageBitmap.getHeight();
            canvas.scale(noImageScale, noImageScale, (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F);
            // The icon is centred horizontally and raised 50px. With H=1000 and a 96px icon it
            // spans y 402–498, and the caption baseline below falls at 548, with x shifted 40px
            // left.
            canvas.drawBitmap(this.noImageBitmap, (float) (this.getWidth() - this.noImageBitmap.getWidth()) / 2.0F, (float) (this.getHeight() - this.noImageBitmap.getHeight() - 100) / 2.0F, (Paint) null);
            canvas.drawText("Add Image", (float) (this.getWidth() - this.noImageBitmap.getWidth() - 80) / 2.0F, (float) (this.getHeight() - this.noImageBitmap.getHeight()) / 2.0F + (float) this.noImageBitmap.getHeight(), this.textPaint);
        } else {
            canvas.drawBitmap(this.bitmap, imageMatrix, this.bitmapPaint);
            if (this.maskBitmap != null) {
                // Drawn at the origin without imageMatrix, so whatever lies outside the circle is
                // covered in white.
                canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, null);
            }
        }
        // frameShader is set only by a successful setFrameBitmap. The rect covers the whole view,
        // and the shader's local matrix positions the frame inside it.
        if (frameShader != null) canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        canvas.restore();
    }

    public void setMyColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    public void setSave(boolean isTrue) {
    }

    public void setLock(boolean isLock) {
    }

    public void setFrameBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                // The larger ratio covers the view (centre-crop). A 500x500 view with a 1000x800
                // frame gives max(0.5, 0.625) = 0.625, so the frame is 625x500, shifted x by -62.5
                // and y by 0.
                float scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());

                frameBaseMatrix.set(frameMatrix);
                // The reset leaves the base as identity, so earlier placement and rotation are
                // dropped and a new frame starts unrotated.
                frameBaseMatrix.reset();

                frameBaseMatrix.postScale(scale, scale);
                frameBaseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
                this.frameMatrix.set(frameBaseMatrix);

                // White mask with a transparent circular hole in the middle of the view.
                if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                    // Before layout getWidth() is 0, so createBitmap throws. The catch below
                    // swallows it and no frame shader is installed.
                    maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(maskBitmap);

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    // The radius comes from width alone and is inset 5px. SRC_OUT clears the white
                    // wherever the circle is drawn, leaving the hole.
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - 5, paint);
                }

                // CLAMP repeats the frame's edge pixels wherever the shifted or rotated frame
                // leaves part of the view uncovered.
                this.frameShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                this.frameShader.setLocalMatrix(this.frameMatrix);
                this.framePaint.setShader(frameShader);
            }

            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this at the start of a rotation gesture: it freezes the current frameMatrix as the base
     * and records its angle.
     */
    public void setFrameOldRotation(float frameRotation) {
        this.frameOldRotation = frameRotation;
        frameBaseMatrix.set(frameMatrix);
        getMappedCenterPoint();
        invalidate();
    }

    public void setFrameRotate(float rotation) {
        this.frameRotate = rotation;
        rotateMatrix.set(frameBaseMatrix);
        // Rotates by the change since setFrameOldRotation, about the view centre. With old=30 and
        // a new angle of 45, the base is turned 15 more.
        rotateMatrix.postRotate(rotation - this.frameOldRotation, getWidth() / 2f, getHeight() / 2f);
        frameMatrix.set(rotateMatrix);
        // Before any frame is set, the matrix is still updated, so a frame added later starts from
        // frameBaseMatrix, not from this angle.
        if (this.frameShader != null) {
            this.frameShader.setLocalMatrix(frameMatrix);
            this.framePaint.setShader(frameShader);
        }
        invalidate();
    }

    @Override
    public void setImageMatrix(Matrix imageMatrix) {
        super.setImageMatrix(imageMatrix);
        // Copies into the field onDraw reads; if the caller later changes its own matrix, that
        // change is seen only after it is passed in again.
        this.imageMatrix.set(imageMatrix);
    }

}
