package animation;

import android.view.animation.LinearInterpolator;

import interpolation.ProgressInterpolator;
import motion.Interpolators;

/** Scaled interpolator. */
public final class ScaledInterpolator extends ProgressInterpolator {

    /**
     * fromValue is ignored. Example: progress 0.5 gives 0.5 * 0.6 + 0.4 = 0.7.
     */
    @Override
    public final float interpolate(float progress, float fromValue) {
        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
        // Maps progress from [0, 1] onto [0.4, 1].
        return progress * 0.6f + 0.4f;
    }
}
