package app.picker2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.picker.GridItemListener;
import app.picker.databinding.PhotoGridItemBinding;
import app.picker.model.PhotoItem;
import h1.b2_2;
import h1.z0_2;

/**
 * The reorder grid of the picker, over a copy of the selection; a long press starts a drag
 * through the listener.
 */
public final class PhotoReorderAdapter extends z0_2 {
    public final ArrayList<PhotoItem> items;
    public final GridItemListener listener;

    public PhotoReorderAdapter(Context context, ArrayList<PhotoItem> items, GridItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void f(b2_2 holder, int position) {
        AppCompatImageView imageView = PhotoGridItemBinding.bind(holder.itemView).imageView;
        Glide.with(imageView).load(items.get(position).uri).into(imageView);
        holder.itemView.setOnLongClickListener(view -> {
            listener.startDrag(holder);
            return true;
        });
    }

    @Override
    public b2_2 g(RecyclerView parent, int viewType) {
        return new b2_2(PhotoGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).root);
    }

    @Override
    public int a() {
        return items.size();
    }
}
