/*
 * Shows a list of PhotoItem as image cells and lets the user reorder them by dragging. The items
 * list is the one PhotoReorderCallback moves entries in, so a drag changes it directly. A long
 * press on a cell asks GridItemListener to start the drag.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.picker.databinding.PhotoGridItemBinding;
import app.picker.model.PhotoItem;

/**
 * The reorder grid of the picker, over a copy of the selection; a long press starts a drag
 * through the listener.
 */
public final class PhotoReorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is shared and not copied here, so every move made by PhotoReorderCallback shows up
     * in it.
     */
    public final ArrayList<PhotoItem> items;
    public final GridItemListener listener;

    public PhotoReorderAdapter(Context context, ArrayList<PhotoItem> items, GridItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is looked up again on each bind, because the holder keeps no reference to
        // it.
        AppCompatImageView imageView = PhotoGridItemBinding.bind(holder.itemView).imageView;
        Glide.with(imageView).load(items.get(position).uri).into(imageView);
        // Returning true uses up the long press, so no click fires after it.
        holder.itemView.setOnLongClickListener(view -> {
            listener.startDrag(holder);
            return true;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the root view.
        return new RecyclerView.ViewHolder(PhotoGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).root) {
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
