package h1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The change notifications of one adapter, under the names the adapters' callers use.
 */
public final class a1_2 {
    public final RecyclerView.Adapter adapter;

    public a1_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void b() {
        adapter.notifyDataSetChanged();
    }

    public void d(int positionStart, Object payload, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public void e(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public void f(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        f(positionStart, itemCount);
    }
}
