package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.android.material.slider.Slider;

/**
 * The app's small helpers: the premium flag kept in the preferences, dp to pixels, the screen
 * size, the tablet check, the slider value and the filter progress mapping. The callers reach some
 * of them under a second name (isPremium, getPreferences, get).
 */
public final class SliderHelper {
    private static final String PREFERENCES = "profile_pic";
    private static final String KEY_PURCHASED = "unlock_pro";

    public final SharedPreferences preferences;

    private SliderHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static SliderHelper getInstance(Context context) {
        return new SliderHelper(context);
    }

    public static SliderHelper getPreferences(Context context) {
        return getInstance(context);
    }

    public static SliderHelper get(Context context) {
        return getInstance(context);
    }

    /**
     * True once a purchase of unlock_pro was seen; nothing else sets it.
     */
    public boolean isPurchased() {
        return preferences.getBoolean(KEY_PURCHASED, false);
    }

    public boolean isPremium() {
        return isPurchased();
    }

    public void setPurchased() {
        preferences.edit().putBoolean(KEY_PURCHASED, true).apply();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] screenSize() {
        return new int[]{Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels};
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Sets the slider to the value, kept inside its range and on its steps, which Slider requires.
     */
    public static void setSliderValue(Slider slider, float value) {
        float clamped = Math.max(slider.getValueFrom(), Math.min(slider.getValueTo(), value));
        float step = slider.getStepSize();
        if (step > 0) {
            clamped = slider.getValueFrom() + Math.round((clamped - slider.getValueFrom()) / step) * step;
        }
        slider.setValue(clamped);
    }

    /**
     * Maps a 0 to 100 progress onto min to max, so 50 is the middle of the range.
     */
    public static float mapProgress(int progress, float min, float max) {
        return min + (max - min) * progress / 100f;
    }
}
