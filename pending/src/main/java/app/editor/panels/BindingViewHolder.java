package app.editor.panels;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import h1.b2_2;
import views.MultiViewBinding;

public final class BindingViewHolder extends b2_2 {
    public final MultiViewBinding binding;
    /**
     * binding.root must be a ConstraintLayout, or construction throws ClassCastException.
     */
    public BindingViewHolder(@NonNull MultiViewBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
