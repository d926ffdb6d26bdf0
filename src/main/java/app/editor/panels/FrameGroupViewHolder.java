/*
 * Holds one page of frames. On creation, its rvSymbolSheet list gets bottom padding from the
 * adapter.
 */
package app.editor.panels;

import android.view.View;

import layouts.PagerFrameBinding;
import androidx.recyclerview.widget.RecyclerView;
import util.NullChecks;

public final class FrameGroupViewHolder extends RecyclerView.ViewHolder {
    public final FrameGroupAdapter adapter;
    public final PagerFrameBinding binding;

    public FrameGroupViewHolder(FrameGroupAdapter frameGroupAdapter, PagerFrameBinding itemBinding) {
        super(itemBinding.root);
        this.adapter = frameGroupAdapter;
        this.binding = itemBinding;
        View rvSymbolSheet = itemBinding.rvSymbolSheet;
        NullChecks.checkExpression("itemBinding.rvSymbolSheet", rvSymbolSheet);
        // The adapter's spanCount value is used as bottom padding in pixels, and the other three
        // sides keep their layout padding.
        int bottomPadding = frameGroupAdapter.spanCount;
        rvSymbolSheet.setPadding(rvSymbolSheet.getPaddingLeft(), rvSymbolSheet.getPaddingTop(), rvSymbolSheet.getPaddingRight(), bottomPadding);
    }
}
