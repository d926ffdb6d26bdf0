/*
 * Shows bottom-panel controls on the picker activity whenever a view animation it listens to
 * starts, repeats, ends or is cancelled. Every callback reads the shared activity's binding field.
 * If binding is still null, the callback ends with an exception. The start callback shows only
 * bottomLayout. The cancel, end and repeat callbacks also show imageViewExpandToGrids, so that
 * icon appears only once the animation has run at least once or stopped.
 */
package app.picker;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordevik.multi.picker.activity.PickPickerActivity;

import app.picker.databinding.PickerBinding;
import util.NullChecks;

public final class BindingAnimatorListener implements Animator.AnimatorListener {
    /**
     * The activity whose binding views are changed. This listener holds no other state.
     */
    public final PickPickerActivity activity;

    public BindingAnimatorListener(PickPickerActivity pickPickerActivity) {
        this.activity = pickPickerActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        // Rejects a null animator before any view is touched.
        NullChecks.checkParameter("animation", animator);
        PickPickerActivity pickPickerActivity = activity;
        PickerBinding pickerBinding = pickPickerActivity.binding;
        // binding must already be set on the activity. If throwUninitialized returns, throw null
        // still raises a NullPointerException, so the view change below never runs on a null
        // binding.
        if (pickerBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((ConstraintLayout) pickerBinding.bottomLayout).setVisibility(0);
        // binding is read again rather than reused, so a binding replaced or cleared between the
        // two steps is caught by the second check.
        PickerBinding pickerBinding2 = pickPickerActivity.binding;
        if (pickerBinding2 != null) {
            ((AppCompatImageView) pickerBinding2.imageViewExpandToGrids).setVisibility(0);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Same effect as onAnimationCancel: both bottomLayout and imageViewExpandToGrids end up
     * VISIBLE (0).
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        NullChecks.checkParameter("animation", animator);
        PickPickerActivity pickPickerActivity = activity;
        PickerBinding pickerBinding = pickPickerActivity.binding;
        if (pickerBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((ConstraintLayout) pickerBinding.bottomLayout).setVisibility(0);
        PickerBinding pickerBinding2 = pickPickerActivity.binding;
        if (pickerBinding2 != null) {
            ((AppCompatImageView) pickerBinding2.imageViewExpandToGrids).setVisibility(0);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    /**
     * Each repeat sets the same two views VISIBLE again. Repeating an already-visible state has no
     * further effect.
     */
    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        NullChecks.checkParameter("animation", animator);
        PickPickerActivity pickPickerActivity = activity;
        PickerBinding pickerBinding = pickPickerActivity.binding;
        if (pickerBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((ConstraintLayout) pickerBinding.bottomLayout).setVisibility(0);
        PickerBinding pickerBinding2 = pickPickerActivity.binding;
        if (pickerBinding2 != null) {
            ((AppCompatImageView) pickerBinding2.imageViewExpandToGrids).setVisibility(0);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        NullChecks.checkParameter("animation", animator);
        PickerBinding pickerBinding = activity.binding;
        // On start only bottomLayout is made VISIBLE. imageViewExpandToGrids keeps whatever
        // visibility it had until a later callback.
        if (pickerBinding != null) {
            ((ConstraintLayout) pickerBinding.bottomLayout).setVisibility(0);
        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }
}
