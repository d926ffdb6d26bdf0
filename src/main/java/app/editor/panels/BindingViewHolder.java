/*
 * Wraps a ChildFilterBinding as a RecyclerView row; the binding's root, cast to ConstraintLayout,
 * becomes the item view, and the binding is kept for later view lookups.
 */
package app.editor.panels;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ChildFilterBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ChildFilterBinding binding;
    public BindingViewHolder(@NonNull ChildFilterBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
