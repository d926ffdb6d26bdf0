package animation;

import android.animation.ValueAnimator;

/** Forwards each animated value to the callback together with a fixed factor. */
public final class FractionUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final FractionCallback callback;
    public final float factor;

    public FractionUpdateListener(
            FractionCallback callback,
            float factor) {
        this.callback = callback;
        this.factor = factor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat. An int animator
        // throws ClassCastException.
        float fraction = (Float) animator.getAnimatedValue();
        callback.onFractionUpdate(fraction, factor);
    }
}
