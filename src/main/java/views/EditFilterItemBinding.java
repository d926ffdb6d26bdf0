/*
 * Holds the views of one already built tab cell, its LinearLayout root, an image view and a text
 * view, in public final fields that the constructor sets once. Nothing here inflates or looks up
 * views.
 */
package views;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding of child_tab, one editor tab.
 */
public final class EditFilterItemBinding {
    public final LinearLayout root;
    public final AppCompatImageView imageViewTab;
    public final AppCompatTextView textViewTab;

    public EditFilterItemBinding(LinearLayout root, AppCompatImageView imageViewTab, AppCompatTextView textViewTab) {
        this.root = root;
        this.imageViewTab = imageViewTab;
        this.textViewTab = textViewTab;
    }
}
