/*
 * Applies a Material slider's value to the sticker the framed view is currently handling. The
 * value sets the frame colour when the activity's lastResult is 2, and the frame rotation
 * otherwise. A value is applied while the user drags and once more when the touch ends.
 */
package app.core;

import com.tordevik.profilepic.activity.EditActivity;
import com.google.android.material.slider.Slider;
import util.NullChecks;

public final class SliderChangeListener implements Slider.OnChangeListener, Slider.OnSliderTouchListener {
    public final EditActivity editActivity;

    public SliderChangeListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public final void applySliderValue(Object obj, float f) {
        Slider slider = (Slider) obj;
        NullChecks.checkParameter("slider", slider);

        EditActivity editActivity = this.editActivity;
        if (editActivity.lastResult == 2) {
            // The slider value is shifted down by 180 and truncated to an int, so a value of 200.7
            // gives a colour of 20.
            editActivity.getBinding().myStickerView.getHandlingSticker().setFrameColor((int) (f - 180.0f));
        } else {
            editActivity.getBinding().myStickerView.getHandlingSticker().setFrameRotate(f);
        }
    }

    /**
     * A value moved by the user is applied; values set by the code (when a panel opens) are not.
     */
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        // Values set by code never reach applySliderValue through this path.
        if (fromUser) applySliderValue(slider, value);
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        // The final value is applied again on release, so the sticker keeps the position where the
        // drag stopped.
        applySliderValue(slider, slider.getValue());
    }
}
