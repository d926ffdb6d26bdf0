package layouts;

import android.view.View;

/**
 * View binding of a one-view cell, child_frame_category_chip or child_bottom_symbol: the root is
 * the view itself.
 */
public final class SingleViewBinding {
    public final View root;
    public final View view;

    public SingleViewBinding(View root, View view) {
        this.root = root;
        this.view = view;
    }
}
