/*
 * Shows favorite frame entries as a grid of cards and loads each entry's frame image with Glide.
 * Rows come from the diffed list held by the ItemListAdapter base. onCreateViewHolder inflates a
 * card and wires its fab, frame image and progress bar into a FavoriteViewHolder, which handles
 * clicks through this adapter's listener activity and callback. When a newly applied list is
 * empty, the adapter reaches into the FavouritesFragment behind its callback and shows that
 * fragment's no-items layout.
 */
package app.editor.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.FavoriteItemEntity;
import app.profilepic.FavouritesFragment;

import com.tordevik.profilepic.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import diff.ItemDiffCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentListBinding;

import widgets.ProgressIndicatorBinding;

import java.util.List;
import recycler.ItemListAdapter;
import util.NullChecks;

public final class FavoriteAdapter extends ItemListAdapter<FavoriteItemEntity> {

    /**
     * Shared by every instance and handed to the base list adapter, which uses it to compare the
     * old and new lists on each submit.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(1);

    /**
     * Activity used as the context for the remove-confirmation dialog that FavoriteViewHolder
     * opens.
     */
    public final AppCompatActivity listener;

    /**
     * May be null; then taps on a frame do nothing and the empty-state check is skipped. Otherwise
     * it is cast to FavouritesFragment both here and in FavoriteViewHolder, so it must be one.
     */
    public final FavoriteCallbacks callback;

    public FavoriteAdapter(
            AppCompatActivity listener,
            FavoriteCallbacks callback
    ) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;
        Object item = this.getItem(position);
        NullChecks.checkExpression(
                "getItem(position)",
                item
        );

        FavoriteItemEntity entity = (FavoriteItemEntity) item;
        ProgressIndicatorBinding binding = favoriteHolder.binding;
        // The main request loads frameName and shows the placeholder drawable until it is ready;
        // the thumbnail request is built on the same image view with animation turned off.
        RequestBuilder request = ((RequestBuilder) Glide.with(
                (AppCompatImageView) binding.image
        ).load(entity.frameName).placeholder(R.drawable.place_holder))
                .thumbnail(Glide.with((AppCompatImageView) binding.image).asDrawable().dontAnimate());
        // Decodes to a square half the screen width: on a 1080-pixel-wide screen each image is
        // requested at 540 by 540.
        int size = ((AppCompatImageView) binding.image).getResources().getDisplayMetrics().widthPixels / 2;
        request.apply(RequestOptions.overrideOf(size, size)).into((AppCompatImageView) binding.image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_favorite, parent, false);
        MaterialCardView cardView = (MaterialCardView) view;
        // missingId is moved forward before each lookup, so the exception below names the first
        // child view the inflated layout lacks.
        int missingId = R.id.fabFavorite;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabFavorite);
        if (fab != null) {
            missingId = R.id.ivFrame;
            AppCompatImageView frameView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivFrame);
            if (frameView != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    ProgressIndicatorBinding binding =
                            new ProgressIndicatorBinding(cardView, cardView, fab, frameView, progressBar);
                    return new FavoriteViewHolder(this, binding);
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        NullChecks.checkParameter("previousList", previousList);
        NullChecks.checkParameter("currentList", currentList);
        // Only an empty new list can show the empty state; this method never hides the no-items
        // layout again.
        if (currentList.size() == 0) {
            FavoriteCallbacks callback = this.callback;
            if (callback == null) {
                return;
            }

            FavouritesFragment fragment = (FavouritesFragment) callback;
            FavoriteAdapter favoriteAdapter = fragment.favoriteAdapter;
            if (favoriteAdapter == null) {
                NullChecks.throwUninitialized("favoriteAdapter");
                throw null;
            }

            // Read through the fragment's own adapter field rather than this adapter; this count
            // must also be zero before the layout is shown.
            if (favoriteAdapter.getItemCount() == 0) {
                FragmentListBinding binding = fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                // Visibility 0 is View.VISIBLE.
                binding.layoutNoItems.setVisibility(0);
            }
        }
    }
}
