/*
 * Holds the emoji sheet's root layout, its emoji list and one more view, all handed in by the
 * caller; it does no lookup or checking of its own.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the editor's emoji bottom sheet (bottomSheetSymbols in activity_edit).
 */
public final class SymbolSheetBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerEmoji;
    public final View view1;

    public SymbolSheetBinding(ConstraintLayout root, RecyclerView recyclerEmoji, View view1) {
        this.root = root;
        this.recyclerEmoji = recyclerEmoji;
        this.view1 = view1;
    }
}
