package app.editor.panels;

import android.view.View;

import layouts.SymbolSheetBinding;
import androidx.recyclerview.widget.RecyclerView;
import util.NullChecks;

public final class SymbolViewHolder2 extends RecyclerView.ViewHolder {
    public final FrameGroupAdapter adapter;
    public final SymbolSheetBinding binding;

    public SymbolViewHolder2(FrameGroupAdapter frameGroupAdapter, SymbolSheetBinding symbolSheetBinding) {
        super(symbolSheetBinding.root);
        this.adapter = frameGroupAdapter;
        this.binding = symbolSheetBinding;
        View rvSymbolSheet = symbolSheetBinding.rvSymbolSheet;
        NullChecks.checkExpression("itemBinding.rvSymbolSheet", rvSymbolSheet);
        // The sheet list's bottom padding is set to the adapter's spanCount. The left, top and
        // right padding are kept as they are.
        int bottomPadding = frameGroupAdapter.spanCount;
        rvSymbolSheet.setPadding(rvSymbolSheet.getPaddingLeft(), rvSymbolSheet.getPaddingTop(), rvSymbolSheet.getPaddingRight(), bottomPadding);
    }
}
