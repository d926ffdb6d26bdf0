/*
 * Passes drag requests from the reorder grid's items to the activity's ItemTouchHelper. The helper
 * is read from the activity at each call, so the listener only works after the reorder panel has
 * assigned touchHelperListGrid.
 */
package app.picker;

import com.tordevik.multi.picker.activity.PickPickerActivity;

import app.picker.model.PhotoItem;
import app.picker.ui.ItemMoveListener;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import util.NullChecks;

public final class GridItemListener implements ItemMoveListener {
    public final PickPickerActivity activity;

    public GridItemListener(PickPickerActivity pickPickerActivity) {
        this.activity = pickPickerActivity;
    }

    /**
     * Selection events are ignored. Only drag requests are acted on.
     */
    @Override // app.picker.ui.ItemMoveListener
    public void onItemSelected(PhotoItem photoItem) {
    }

    @Override // app.picker.ui.ItemMoveListener
    public void startDrag(RecyclerView.ViewHolder recyclerHolder) {
        // touchHelperListGrid is assigned when the reorder panel opens. A drag request before that throws.
        ItemTouchHelper dragHelper = activity.touchHelperListGrid;
        if (dragHelper != null) {
            dragHelper.startDrag(recyclerHolder);
        } else {
            // If throwUninitialized returns, throw null still ends the call with a
            // NullPointerException.
            NullChecks.throwUninitialized("touchHelperListGrid");
            throw null;
        }
    }
}
