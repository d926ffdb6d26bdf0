package app.picker2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.picker.databinding.SelectedPhotoBinding;
import app.picker.model.PhotoItem;
import app.picker.ui.ItemMoveListener;
import h1.b2_2;
import h1.z0_2;

/**
 * The strip of selected photos: the delete button goes to MultiClickListener kind 1, which tells
 * removeListener; a long press starts a drag through removeListener.
 */
public final class PhotoSelectionAdapter extends z0_2 {
    public final ArrayList<PhotoItem> selectedItems = new ArrayList<>();
    public final ItemMoveListener removeListener;

    public PhotoSelectionAdapter(Context context, ItemMoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void f(b2_2 holder, int position) {
        SelectedPhotoViewHolder cell = (SelectedPhotoViewHolder) holder;
        Glide.with(cell.binding.imageView).load(selectedItems.get(position).uri).into(cell.binding.imageView);
        cell.binding.buttonDeleteSelection.setOnClickListener(new MultiClickListener(cell, 1, this));
        cell.itemView.setOnLongClickListener(view -> {
            removeListener.startDrag(cell);
            return true;
        });
    }

    @Override
    public b2_2 g(RecyclerView parent, int viewType) {
        return new SelectedPhotoViewHolder(SelectedPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public int a() {
        return selectedItems.size();
    }
}
