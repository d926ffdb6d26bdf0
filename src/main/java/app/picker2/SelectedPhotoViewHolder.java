package app.picker2;

import app.picker.databinding.SelectedPhotoBinding;
import h1.b2_2;

/**
 * A cell of the selected-photos strip (PhotoSelectionAdapter).
 */
public final class SelectedPhotoViewHolder extends b2_2 {
    public final SelectedPhotoBinding binding;

    public SelectedPhotoViewHolder(SelectedPhotoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
