package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ListAdapter whose holders are RecyclerHolders created from their RecyclerView; getItem is public
 * for the holders.
 */
public abstract class PhotoAdapter<T> extends ListAdapter<T, RecyclerHolder> {

    protected PhotoAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract RecyclerHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
