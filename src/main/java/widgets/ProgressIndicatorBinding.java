/*
 * Bundles the views of one favourite card into public final fields that the constructor fills
 * once: two MaterialCardViews, a floating action button, an image view and a ProgressBar. Every
 * view arrives from the caller, and no inflation or lookup happens here.
 */
package widgets;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of child_favorite, one favourite frame card.
 */
public final class ProgressIndicatorBinding {
    public final MaterialCardView root;
    /**
     * A reference kept apart from root, so callers can pass, and later reach, a second card.
     */
    public final MaterialCardView cardView;
    public final FloatingActionButton fab;
    public final AppCompatImageView image;
    public final ProgressBar progressBar;

    public ProgressIndicatorBinding(MaterialCardView root, MaterialCardView cardView, FloatingActionButton fab,
                                    AppCompatImageView image, ProgressBar progressBar) {
        this.root = root;
        this.cardView = cardView;
        this.fab = fab;
        this.image = image;
        this.progressBar = progressBar;
    }
}
