/*
 * Shows the device photos as a grid through ListAdapter, which diffs new lists against old ones on
 * its own. Each cell loads its photo uri with Glide and gets a fresh click listener bound to that
 * cell's PhotoItem. Items are stored as Object, and every callback casts them to PhotoItem, so the
 * list must hold only PhotoItem.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.picker.databinding.PhotoGridItemBinding;
import app.picker.model.PhotoItem;
import listener.PhotoClickListener;
import java.util.Objects;

/**
 * Grid of the device photos in the picker; a tap on a cell goes to MultiClickListener kind 0.
 */
public final class PhotoAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Two items count as the same photo when their uri strings are equal; Objects.equals also
     * treats two null uris as equal.
     */
    private static final DiffUtil.ItemCallback<Object> SAME_PHOTO = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(((PhotoItem) oldItem).uri, ((PhotoItem) newItem).uri);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Contents are compared by uri alone, so an item whose id or mime type changed but
            // whose uri did not is not rebound.
            return areItemsTheSame(oldItem, newItem);
        }
    };

    public final PhotoClickListener listener;

    public PhotoAdapter(Context context, PhotoClickListener listener) {
        super(SAME_PHOTO);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a ContainerViewHolder, so this cast holds.
        ContainerViewHolder cell = (ContainerViewHolder) holder;
        PhotoItem item = (PhotoItem) getItem(position);
        Glide.with(cell.binding.imageView).load(item.uri).into(cell.binding.imageView);
        // A new listener is set on every bind, so a recycled cell always reports the photo it now
        // shows.
        cell.itemView.setOnClickListener(new MultiClickListener(this, 0, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the cell itself.
        return new ContainerViewHolder(this, PhotoGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
