/*
 * A RecyclerView holder for one cell of the selected-photos strip, keeping the inflated
 * SelectedPhotoBinding so binds need no view lookups.
 */
package app.picker;

import app.picker.databinding.SelectedPhotoBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of the selected-photos strip (PhotoSelectionAdapter).
 */
public final class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
    /**
     * This binding gives the adapter the thumbnail view and the delete button.
     */
    public final SelectedPhotoBinding binding;

    public SelectedPhotoViewHolder(SelectedPhotoBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
