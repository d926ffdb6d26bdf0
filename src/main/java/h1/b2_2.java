package h1;

import android.view.View;

import recycler.RecyclerHolder;

/**
 * RecyclerView.ViewHolder under the name the adapters use; e() is getBindingAdapterPosition().
 */
public class b2_2 extends RecyclerHolder {

    public b2_2(View itemView) {
        super(itemView);
    }

    public final int e() {
        return getBindingAdapterPosition();
    }
}
