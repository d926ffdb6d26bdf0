/*
 * Runs when a picker dialog button is pressed, and acts according to the kind it was built with.
 * For kind 2 it empties the activity's PhotoSelectionAdapter and refreshes the item count, so it
 * relies on that adapter and updateItemCount on the activity.
 */
package app.actions;

import android.content.DialogInterface;

import com.tordevik.multi.picker.activity.PickPickerActivity;

import app.picker.PhotoSelectionAdapter;

/**
 * Dialog button listener of the picker, by kind; kind 2 (the clear-all confirm) empties the
 * selection and updates the count.
 */
public final class ClearAllListener implements DialogInterface.OnClickListener {
    public final PickPickerActivity activity;
    public final int kind;

    public ClearAllListener(PickPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                PhotoSelectionAdapter adapter = activity.photoSelectionAdapter;
                // The size is read before clear(), so the removed range covers the old rows; with
                // 3 selected photos the call becomes notifyItemRangeRemoved(0, 3).
                int size = adapter.selectedItems.size();
                adapter.selectedItems.clear();
                adapter.notifyItemRangeRemoved(0, size);
                // The counter is refreshed only after the list is already empty.
                activity.updateItemCount();
                return;
            // Other kinds do nothing.
            default:
                return;
        }
    }
}
