/*
 * Keeps the views of one saved-image card, its MaterialCardView root, a floating action button and
 * an image view, in public final fields that the constructor assigns once. Callers pass every view
 * in, and nothing here inflates or finds views.
 */
package views;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of child_saved, one saved image of the Saved page.
 */
public final class MultiViewBinding {
    public final MaterialCardView root;
    public final FloatingActionButton button;
    public final AppCompatImageView image;

    public MultiViewBinding(MaterialCardView root, FloatingActionButton button, AppCompatImageView image) {
        this.root = root;
        this.button = button;
        this.image = image;
    }
}
