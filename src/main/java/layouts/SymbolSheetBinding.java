package layouts;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of child_view_pager_frame, one page of the home frame pager: the grid itself.
 */
public final class SymbolSheetBinding {
    public final RecyclerView root;
    public final RecyclerView rvSymbolSheet;

    public SymbolSheetBinding(RecyclerView root, RecyclerView rvSymbolSheet) {
        this.root = root;
        this.rvSymbolSheet = rvSymbolSheet;
    }
}
