/*
 * Maps animation progress through a table of evenly spaced samples, interpolating linearly between
 * the two neighbouring samples. Inputs at or beyond 0 and 1 return those ends.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] input) {
        this.values = input;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        } else if (input <= 0) {
            return 0;
        }
        // Capping at length-2 keeps position+1 in bounds. With 5 values (step 0.25), input 0.6
        // gives position 2, diff 0.1 and a 0.4 blend from values[2] to values[3].
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        return   0 + ((values[position + 1] - values[position]) * (diff / step)) + values[position] - 0;
    }

}
