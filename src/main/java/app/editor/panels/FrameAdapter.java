/*
 * Shows the frames of the current category as a grid of thumbnail cards, fed by submitList with
 * string paths. Binding loads each path with Glide and decides from position, category and premium
 * status whether to show a lock icon. FrameViewHolder handles taps and moves selectedPosition.
 */
package app.editor.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;
import bindings.ChildFrameBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import diff.ItemDiffCallback;
import util.NullChecks;
import util.SliderHelper;
import recycler.ItemListAdapter;

public final class FrameAdapter extends ItemListAdapter<String> {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(3);
    /**
     * Category kind, set by CategoryViewHolder before each new list is submitted. Category 0 never
     * shows locks.
     */
    public int category;
    /**
     * Last tapped frame position, used only to notify the previous row when the selection moves.
     */
    public int selectedPosition;
    public final Context context;
    public final FrameSelectListener listener;

    public FrameAdapter(Context context, FrameSelectListener frameListener) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.listener = frameListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        // Items are the thumbnail path strings, asset or remote, built by CategoryViewHolder.
        Object item = this.getItem(position);
        NullChecks.checkExpression("getItem(position)", item);
        String path = (String) item;

        ChildFrameBinding binding = frameViewHolder.binding;

        RequestBuilder request = (RequestBuilder) Glide.with((AppCompatImageView) binding.ivFrame)
                .load(path)
                .placeholder(R.drawable.place_holder);
        AppCompatImageView imageView = (AppCompatImageView) binding.ivFrame;
        RequestBuilder thumbRequest = request.thumbnail(Glide.with(imageView).asDrawable().dontAnimate());
        // Same sizing as the border panel: a square half the screen width, such as 540 by 540 on a
        // 1080-pixel display.
        int size = imageView.getResources().getDisplayMetrics().widthPixels / 2;
        thumbRequest.apply(RequestOptions.overrideOf(size, size)).into(imageView);

        int visibility;
        View viewLock = (AppCompatImageView) binding.viewLock;
        // Reads the holder's adapter position, not the bind argument. Positions 0 to 4 and
        // category 0 hide the lock (8, GONE). Otherwise the lock shows (0) unless the user is
        // premium, so position 6 in category 1 for a non-premium user shows it.
        if (frameViewHolder.getBindingAdapterPosition() <= 4 || frameViewHolder.adapter.category == 0) {
            visibility = 8;
        } else {
            Context adapterContext = frameViewHolder.adapter.context;
            visibility = SliderHelper.getInstance(adapterContext).isPremium() ? 8 : 0;
        }
        viewLock.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter("parent", viewGroup);
        // child_frame_item must have a MaterialCardView root with ivFrame and viewLock children.
        // missingId below names whichever child is absent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_frame_item, viewGroup, false);
        MaterialCardView cardView = (MaterialCardView) inflate;
        int missingId = R.id.ivFrame;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFrame);
        if (imageView != null) {
            missingId = R.id.viewLock;
            AppCompatImageView lockView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.viewLock);
            if (lockView != null) {
                ChildFrameBinding binding = new ChildFrameBinding(cardView, cardView, imageView, lockView);
                return new FrameViewHolder(this, binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
