package h1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under the names the adapters use: f binds, g creates, a() counts, and
 * the field a notifies.
 */
public abstract class z0_2 extends RecyclerView.Adapter<b2_2> {
    public final a1_2 a = new a1_2(this);

    public abstract void f(b2_2 holder, int position);

    public abstract b2_2 g(RecyclerView parent, int viewType);

    public abstract int a();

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
}
