/*
 * Holds direct references to the four views of one frame thumbnail so callers reach them without
 * lookups; the constructor only stores the views it is given and checks none of them.
 */
package bindings;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of child_frame and child_frame_item, one frame thumbnail.
 */
public final class ChildFrameBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final AppCompatImageView ivFrame;
    public final AppCompatImageView viewLock;

    public ChildFrameBinding(MaterialCardView root, MaterialCardView cardView, AppCompatImageView ivFrame,
                             AppCompatImageView viewLock) {
        this.root = root;
        this.cardView = cardView;
        this.ivFrame = ivFrame;
        this.viewLock = viewLock;
    }
}
