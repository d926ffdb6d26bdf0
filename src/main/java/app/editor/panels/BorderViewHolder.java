/*
 * Holds one border tile for EditorPanelAdapter in mode 0. It keeps the inflated card binding and a
 * reference to the adapter that binds it.
 */
package app.editor.panels;

import com.google.android.material.card.MaterialCardView;

import bindings.ChildFrameBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BorderViewHolder extends RecyclerView.ViewHolder {

    public final EditorPanelAdapter adapter;
    public final ChildFrameBinding binding;

    public BorderViewHolder(EditorPanelAdapter editorPanelAdapter, ChildFrameBinding childFrameBinding) {
        super((MaterialCardView) childFrameBinding.root);
        this.adapter = editorPanelAdapter;
        this.binding = childFrameBinding;
    }
}
