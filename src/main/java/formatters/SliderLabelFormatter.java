package formatters;

import com.google.android.material.slider.LabelFormatter;

/**
 * Slider label formatters; kind 5 shows the editor slider's value as a whole number.
 */
public final class SliderLabelFormatter implements LabelFormatter {
    public final int kind;

    public SliderLabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
