/*
 * Lets an ItemTouchHelper move items by dragging them in either of two adapters, while removing
 * items by swipe is turned off. Each public constructor pairs the adapter with the very list that
 * adapter shows, so onMove changes the data in place and then tells the adapter about the move.
 */
package app.picker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.picker.model.PhotoItem;

/**
 * ItemTouchHelper callback that moves a dragged photo within the selection strip or the reorder
 * grid; drags are started by the adapters' long press.
 */
public final class PhotoReorderCallback extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    private final ArrayList<PhotoItem> items;

    /**
     * The callback uses the adapter's own selectedItems list.
     */
    public PhotoReorderCallback(PhotoSelectionAdapter adapter) {
        this(adapter, adapter.selectedItems);
    }

    /**
     * The callback uses the adapter's items list, which is the same object the adapter displays.
     */
    public PhotoReorderCallback(PhotoReorderAdapter adapter) {
        this(adapter, adapter.items);
    }

    private PhotoReorderCallback(RecyclerView.Adapter<?> adapter, ArrayList<PhotoItem> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag works in all four directions, which suits a grid; swipe flags of 0 mean onSwiped is
        // never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // NO_POSITION is reported while a holder has no place in the adapter, for example during a
        // pending layout, so the move is refused.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Example: [A,B,C] with from=0 and to=2 becomes [B,C] after the remove, then [B,C,A] after
        // the insert; the same pair is then given to notifyItemMoved.
        items.add(to, items.remove(from));
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Turning off ItemTouchHelper's own long-press detection leaves the adapters' long-press
        // listeners as the only thing that starts a drag.
        return false;
    }
}
