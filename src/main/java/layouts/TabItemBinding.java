/*
 * Keeps the four views of one sticker-panel entry so an adapter can set its icon and label without
 * looking them up again; the fields are final and set only by the constructor.
 */
package layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of child_tab_item, one entry of the sticker panel.
 */
public final class TabItemBinding {
    public final ConstraintLayout root;
    public final ShapeableImageView icon;
    public final ConstraintLayout layout;
    public final MaterialTextView label;

    public TabItemBinding(ConstraintLayout root, ShapeableImageView icon, ConstraintLayout layout, MaterialTextView label) {
        this.root = root;
        this.icon = icon;
        this.layout = layout;
        this.label = label;
    }
}
