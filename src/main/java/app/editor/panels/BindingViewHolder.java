package app.editor.panels;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import h1.b2_2;
import databinding.ChildFilterBinding;

public final class BindingViewHolder extends b2_2 {
    public final ChildFilterBinding binding;
    /**
     * binding.root must be a ConstraintLayout, or construction throws ClassCastException.
     */
    public BindingViewHolder(@NonNull ChildFilterBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
