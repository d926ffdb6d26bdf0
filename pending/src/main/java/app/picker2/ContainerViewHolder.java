package app.picker2;

import android.widget.RelativeLayout;

import h1.b2_2;

/**
 * The binding's r field must be a RelativeLayout; it becomes this holder's item view.
 */
public final class ContainerViewHolder extends b2_2 {
    public final e.c_2 binding;

    public final PhotoAdapter adapter;

    public ContainerViewHolder(PhotoAdapter photoAdapter, e.c_2 itemBinding) {
        super((RelativeLayout) itemBinding.r);
        this.adapter = photoAdapter;
        this.binding = itemBinding;
    }
}
