package app.picker;

import android.widget.RelativeLayout;

import app.picker.databinding.PhotoGridItemBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root field must be a RelativeLayout; it becomes this holder's item view.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final PhotoGridItemBinding binding;

    public final PhotoAdapter adapter;

    public ContainerViewHolder(PhotoAdapter photoAdapter, PhotoGridItemBinding itemBinding) {
        super((RelativeLayout) itemBinding.root);
        this.adapter = photoAdapter;
        this.binding = itemBinding;
    }
}
