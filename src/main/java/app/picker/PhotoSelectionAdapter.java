/*
 * Holds the picker's current selection and shows it as a strip of thumbnails. The selectedItems
 * list is created here and changed from outside: PhotoReorderCallback reorders it, and
 * ClearAllListener empties it. Each cell gets a delete listener and a long-press drag trigger on
 * every bind.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.picker.databinding.SelectedPhotoBinding;
import app.picker.model.PhotoItem;
import app.picker.ui.ItemMoveListener;

/**
 * The strip of selected photos: the delete button goes to MultiClickListener kind 1, which tells
 * removeListener; a long press starts a drag through removeListener.
 */
public final class PhotoSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This adapter owns the list, and other classes change it in place, so they must send the
     * matching notify calls.
     */
    public final ArrayList<PhotoItem> selectedItems = new ArrayList<>();
    public final ItemMoveListener removeListener;

    public PhotoSelectionAdapter(Context context, ItemMoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedPhotoViewHolder cell = (SelectedPhotoViewHolder) holder;
        // The thumbnail is loaded by uri each time the cell is bound.
        Glide.with(cell.binding.imageView).load(selectedItems.get(position).uri).into(cell.binding.imageView);
        // The listener gets the cell and this adapter, so the row to remove can be found at click
        // time.
        cell.binding.buttonDeleteSelection.setOnClickListener(new MultiClickListener(cell, 1, this));
        // The long press is used up after it asks the listener to start a drag.
        cell.itemView.setOnLongClickListener(view -> {
            removeListener.startDrag(cell);
            return true;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate helper uses the parent only for layout parameters and does not attach to it.
        return new SelectedPhotoViewHolder(SelectedPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public int getItemCount() {
        return selectedItems.size();
    }
}
