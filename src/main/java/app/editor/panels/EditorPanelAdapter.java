/*
 * Drives the editor's bottom panels with one RecyclerView adapter that serves either border
 * thumbnails or the fixed row of editor tabs. The constructor that is called sets mode, and mode
 * then selects both the inflated layout in onCreateViewHolder and the binding logic in
 * onBindViewHolder. Border rows load their image through Glide and attach a FrameClickListener.
 * Tab rows show an icon and a title and mark the row matching selectedIndex as selected.
 */
package app.editor.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tordevik.profilepic.R;
import com.google.android.material.card.MaterialCardView;

import bindings.ChildFrameBinding;
import borders.BorderItem;
import tabs.TabItem;
import views.EditFilterItemBinding;

import java.util.ArrayList;
import util.NullChecks;

/**
 * One adapter with two layouts, picked by mode. Mode 0 binds BorderItem rows into
 * BorderViewHolder. Any other mode binds TabItem rows into EditFilterViewHolder. Items and holders
 * must come from the same mode, or the casts in onBindViewHolder() fail.
 */
public final class EditorPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position of the highlighted tab. Rows pick up a new value only when they are rebound.
     */
    public int selectedIndex;
    /**
     * Holds either a FrameListener or an EditFilterCallback, depending on the constructor. It is
     * typed as Object so one field serves both modes.
     */
    public final Object listener;
    /**
     * A raw list whose element type depends on mode: BorderItem in mode 0 and TabItem otherwise.
     */
    public final ArrayList items;
    // 0 = border list, anything else = editor tabs
    public final int mode;

    /**
     * Border mode. The caller's list is stored by reference rather than copied, so later changes
     * to it appear after a notify call.
     */
    public EditorPanelAdapter(Context context, ArrayList borderItems, int selectedIndex, FrameListener borderSelectListener) {
        this.mode = 0;
        NullChecks.checkParameter("borderItems", borderItems);
        this.items = borderItems;
        this.selectedIndex = selectedIndex;
        this.listener = borderSelectListener;
    }

    /**
     * Tab mode. Builds five tabs in display order (border, filter, color, rotate, sticker) with
     * ids 0 to 4 matching their positions. selectedIndex starts at 0.
     */
    public EditorPanelAdapter(Context context, EditFilterCallback editFilterCallback) {
        this.mode = 1;
        this.listener = editFilterCallback;
        this.items = new ArrayList();
        String borderTitle = context.getString(R.string.txt_border);
        NullChecks.checkExpression("context.getString(com.ap\u2026ocal.R.string.txt_border)", borderTitle);
        this.items.add(new TabItem(borderTitle, 0, R.drawable.ic_border));
        String filterTitle = context.getString(R.string.txt_filter);
        NullChecks.checkExpression("context.getString(com.ap\u2026ocal.R.string.txt_filter)", filterTitle);
        this.items.add(new TabItem(filterTitle, 1, R.drawable.ic_filter));
        String colorTitle = context.getString(R.string.txt_color);
        NullChecks.checkExpression("context.getString(com.ap\u2026local.R.string.txt_color)", colorTitle);
        this.items.add(new TabItem(colorTitle, 2, R.drawable.ic_color));
        String rotateTitle = context.getString(R.string.txt_rotate);
        NullChecks.checkExpression("context.getString(com.ap\u2026ocal.R.string.txt_rotate)", rotateTitle);
        this.items.add(new TabItem(rotateTitle, 3, R.drawable.ic_rotate));
        String stickerTitle = context.getString(R.string.txt_sticker);
        NullChecks.checkExpression("context.getString(com.ap\u2026cal.R.string.txt_sticker)", stickerTitle);
        this.items.add(new TabItem(stickerTitle, 4, R.drawable.ic_sticker));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on mode rather than viewType, so onCreateViewHolder must produce the matching
        // holder type for the casts below.
        switch (this.mode) {
            case 0: {
                BorderViewHolder borderHolder = (BorderViewHolder) holder;
                Object item = this.items.get(position);
                NullChecks.checkExpression("borderItems[position]", item);
                BorderItem borderItem = (BorderItem) item;
                ChildFrameBinding binding = borderHolder.binding;
                // Loads the border URL into ivFrame and shows the placeholder drawable until the
                // image arrives.
                RequestBuilder request = ((RequestBuilder) Glide.with((AppCompatImageView) binding.ivFrame)
                        .load(borderItem.url).placeholder(R.drawable.place_holder))
                        .thumbnail(Glide.with((AppCompatImageView) binding.ivFrame).asDrawable().dontAnimate());
                // Decodes at a square half the screen width, so a 1080-pixel-wide display gives
                // 540 by 540.
                int size = ((AppCompatImageView) binding.ivFrame).getResources().getDisplayMetrics().widthPixels / 2;
                request.apply(RequestOptions.overrideOf(size, size)).into((AppCompatImageView) binding.ivFrame);
                AppCompatImageView viewLock = (AppCompatImageView) binding.viewLock;
                NullChecks.checkExpression("viewLock", viewLock);
                // 0 is View.VISIBLE and 8 is View.GONE, so the lock shows only for pro borders.
                // The click listener that follows is rebuilt on every bind with this position.
                viewLock.setVisibility(borderItem.pro ? 0 : 8);
                ((MaterialCardView) binding.root).setOnClickListener(new FrameClickListener(borderHolder, borderHolder.adapter, borderItem, position));
                return;
            }
            default: {
                EditFilterViewHolder tabHolder = (EditFilterViewHolder) holder;
                Object item = this.items.get(position);
                NullChecks.checkExpression("list[position]", item);
                TabItem tabItem = (TabItem) item;
                EditFilterItemBinding binding = tabHolder.binding;
                ((AppCompatImageView) binding.imageViewTab).setImageResource(tabItem.iconRes);
                ((AppCompatTextView) binding.textViewTab).setText(tabItem.title);
                View icon = (AppCompatImageView) binding.imageViewTab;
                EditorPanelAdapter adapter = tabHolder.adapter;
                // Both the icon and the text get the selected state, so they switch their selected
                // look together.
                icon.setSelected(adapter.selectedIndex == position);
                ((AppCompatTextView) binding.textViewTab).setSelected(adapter.selectedIndex == position);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
                NullChecks.checkParameter("parent", viewGroup);
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_frame, viewGroup, false);
                MaterialCardView cardView = (MaterialCardView) inflate;
                // missingId tracks the lookup in progress (ivFrame, then viewLock), so the
                // exception names the first required child that the child_frame layout lacks.
                int missingId = R.id.ivFrame;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFrame);
                if (imageView != null) {
                    missingId = R.id.viewLock;
                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.viewLock);
                    if (imageView2 != null) {
                        ChildFrameBinding binding = new ChildFrameBinding(cardView, cardView, imageView, imageView2);
                        return new BorderViewHolder(this, binding);
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the id into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
            default: {
                NullChecks.checkParameter("parent", viewGroup);
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_tab, viewGroup, false);
                // Tab rows use child_tab, whose root must be a LinearLayout that holds
                // imageViewTab and textViewTab.
                int missingId = R.id.imageViewTab;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imageViewTab);
                if (imageView != null) {
                    missingId = R.id.textViewTab;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTab);
                    if (textView != null) {
                        EditFilterItemBinding binding = new EditFilterItemBinding((LinearLayout) inflate, imageView, textView);
                        return new EditFilterViewHolder(this, binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Counts whichever list the mode holds.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
