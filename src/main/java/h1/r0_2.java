package h1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * ListAdapter under the names the adapters use: f binds, g creates, a() counts, m gets an item,
 * o submits a list, d notifies one item, n hears list changes, and the field a notifies ranges.
 */
public abstract class r0_2<T> extends ListAdapter<T, b2_2> {
    public final a1_2 a = new a1_2(this);

    protected r0_2(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract void f(b2_2 holder, int position);

    public abstract b2_2 g(RecyclerView parent, int viewType);

    public abstract int a();

    public void n(List<T> previousList, List<T> currentList) {
    }

    public final T m(int position) {
        return getItem(position);
    }

    public final void o(List<T> list) {
        submitList(list);
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final void onBindViewHolder(b2_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final b2_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onCurrentListChanged(List<T> previousList, List<T> currentList) {
        n(previousList, currentList);
    }
}
