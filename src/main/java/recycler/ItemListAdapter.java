package recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ListAdapter whose getItem is public, for the holders and dialogs that read their item.
 */
public abstract class ItemListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    protected ItemListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
