/*
 * Shows a set of sticker tabs, each an icon and a title, from a plain ArrayList rather than a
 * diffed list. Callers fill items directly and must notify the adapter of changes; TabViewHolder
 * reads the same list by position on click and passes the tap on through the listener.
 */
package app.editor.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import items.StickerItem;

import layouts.TabItemBinding;

import java.util.ArrayList;
import util.NullChecks;

public final class TabAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public final TabListener listener;

    /**
     * Starts empty, so getItemCount is 0 until entries are added; this class itself never adds
     * any.
     */
    public final ArrayList<StickerItem> items;

    public TabAdapter(Context context, TabListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        // position comes from RecyclerView and must lie within items.
        Object item = this.items.get(position);
        NullChecks.checkExpression(
                "list[position]",
                item
        );

        StickerItem stickerItem = (StickerItem) item;
        TabItemBinding binding = tabHolder.binding;
        ((ShapeableImageView) binding.icon).setImageResource(stickerItem.iconRes);
        ((MaterialTextView) binding.label).setText(stickerItem.title);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_tab_item, parent, false);
        // missingId is moved forward before each lookup, so the exception names the first child
        // view the layout lacks.
        int missingId = R.id.buttonTabItem;
        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.buttonTabItem);
        if (icon != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            missingId = R.id.textViewTabItem;
            MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.textViewTabItem);
            if (label != null) {
                // The root ConstraintLayout is passed twice, once as the binding's root and once
                // as a further layout field.
                TabItemBinding binding = new TabItemBinding(layout, icon, layout, label);
                return new TabViewHolder(this, binding);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
