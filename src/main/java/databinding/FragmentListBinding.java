/*
 * Groups the views of a list screen: the root frame, an inner frame, the no-items layout and a
 * RecyclerView whose field is named rvSymbolSheet. The constructor stores them without checking
 * any of them.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_favourite and fragment_saved: a grid and its empty-state layout.
 */
public final class FragmentListBinding {
    public final FrameLayout root;
    public final FrameLayout frameLayout;
    public final ConstraintLayout layoutNoItems;
    public final RecyclerView rvSymbolSheet;

    public FragmentListBinding(FrameLayout root, FrameLayout frameLayout, ConstraintLayout layoutNoItems,
                               RecyclerView rvSymbolSheet) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.layoutNoItems = layoutNoItems;
        this.rvSymbolSheet = rvSymbolSheet;
    }
}
