package filter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds a colour filter from filter settings. brightness, contrast and saturation run from -100
 * to 100, warmth from -50 to 50 and hue is in degrees; 0 leaves each unchanged. vibrance and
 * overlayStrength are progress values whose middle, 50, is neutral; opacity is a percentage.
 * tint and overlayColor are colours blended in (overlayAlpha percent for the overlay), 0 for none;
 * shadow lifts the dark tones.
 */
public final class ColorFilterBuilder {
    public int brightness;
    public int contrast;
    public int saturation;
    public int warmth;
    public int hue;
    public int vibrance = 50;
    public int opacity = 100;
    public int tint;
    public int shadow;
    public int overlayColor;
    public int overlayAlpha;
    public int overlayStrength = 50;

    public ColorMatrixColorFilter build() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(Math.max(0f, 1f + saturation / 100f + (vibrance - 50) / 100f));

        // Turns each colour about the grey axis by hue degrees, keeping its lightness and saturation.
        float cos = (float) Math.cos(Math.toRadians(hue)), grey = (1f - cos) / 3f;
        float sin = (float) (Math.sin(Math.toRadians(hue)) / Math.sqrt(3));
        matrix.postConcat(new ColorMatrix(new float[]{
                cos + grey, grey - sin, grey + sin, 0, 0,
                grey + sin, cos + grey, grey - sin, 0, 0,
                grey - sin, grey + sin, cos + grey, 0, 0,
                0, 0, 0, 1, 0}));

        float scale = 1f + contrast / 100f;
        float offset = 128f * (1f - scale) + brightness * 1.275f + shadow * 0.64f;
        float warm = warmth / 100f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale * (1f + warm), 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale * (1f - warm), 0, offset,
                0, 0, 0, opacity / 100f, 0}));

        blend(matrix, tint, tint == 0 ? 0f : 0.2f);
        blend(matrix, overlayColor, overlayColor == 0 ? 0f : overlayAlpha / 100f * overlayStrength / 50f);
        return new ColorMatrixColorFilter(matrix);
    }

    private static void blend(ColorMatrix matrix, int color, float amount) {
        float mix = Math.max(0f, Math.min(1f, amount));
        if (mix == 0f) return;
        float keep = 1f - mix;
        matrix.postConcat(new ColorMatrix(new float[]{
                keep, 0, 0, 0, Color.red(color) * mix,
                0, keep, 0, 0, Color.green(color) * mix,
                0, 0, keep, 0, Color.blue(color) * mix,
                0, 0, 0, 1, 0}));
    }
}
