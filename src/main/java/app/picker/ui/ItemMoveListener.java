package app.picker.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.model.PhotoItem;

/**
 * Hears the picker lists: a cell asks to start dragging, or the selection changed by a photo.
 */
public interface ItemMoveListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);

    void onItemSelected(PhotoItem item);
}
