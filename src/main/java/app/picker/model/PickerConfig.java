package app.picker.model;

import androidx.core.graphics.ColorUtils;

import util.SliderHelper;

/**
 * Layout and colour rules of the photo picker.
 */
public final class PickerConfig {

    private PickerConfig() {
    }

    /** Columns of the photo grids: 4 on tablets, else 3. */
    public static int columnCount() {
        return SliderHelper.isTablet() ? 4 : 3;
    }

    /** Whether the colour is light enough to want dark content over it. */
    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5d;
    }
}
