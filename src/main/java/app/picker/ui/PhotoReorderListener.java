package app.picker.ui;

import java.util.ArrayList;

import app.picker.model.PhotoItem;

/**
 * Hears that the selected photos were reordered.
 */
public interface PhotoReorderListener {
    void onItemsReordered(int position, ArrayList<PhotoItem> items);
}
