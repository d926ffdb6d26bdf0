package layouts;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of child_view_pager_frame, one page of the home frame pager: the grid itself.
 */
public final class PagerFrameBinding {
    public final RecyclerView root;
    public final RecyclerView rvSymbolSheet;

    public PagerFrameBinding(RecyclerView root, RecyclerView rvSymbolSheet) {
        this.root = root;
        this.rvSymbolSheet = rvSymbolSheet;
    }
}
