/*
 * Shows saved frame images, each one a String that Glide loads, in a list whose updates the
 * ItemListAdapter base diffs with DIFF_CALLBACK. onCreateViewHolder inflates a card that holds a
 * delete button and an image view. onBindViewHolder loads each image at half the screen width.
 * When a list change leaves the list empty, the listener, which must be a SavedFragment, has its
 * empty-state layout shown.
 */
package app.editor.panels;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.profilepic.SavedFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import diff.ItemDiffCallback;
import databinding.FragmentListBinding;
import views.MultiViewBinding;

import java.util.List;
import recycler.ItemListAdapter;
import util.NullChecks;

public final class SavedFramesAdapter extends ItemListAdapter<String> {
    public final Activity activity;
    public final SavedFramesListener listener;
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(4);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NullChecks.checkParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_saved, parent, false);
        MaterialCardView card = (MaterialCardView) view;
        // i holds the ID being looked up, so the exception at the end names the first required
        // view that is missing.
        int i = R.id.fabDelete;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabDelete);
        if (button != null) {
            i = R.id.ivFrame;
            AppCompatImageView imgView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivFrame);
            if (imgView != null) {
                return new SavedFrameViewHolder(this, new MultiViewBinding(card, button, imgView));
            }
        }
        // Reached only when the delete button or the image view is absent from the inflated card.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onCurrentListChanged(List previousList, List currentList) {
        NullChecks.checkParameter("previousList", previousList);
        NullChecks.checkParameter("currentList", currentList);
        // Only an empty list reaches the code that shows the empty state, and nothing in this
        // method hides that state again when items return.
        if (currentList.size() == 0) {
            if (listener != null) {
                // The cast assumes the listener is a SavedFragment; any other SavedFramesListener
                // would throw ClassCastException here.
                SavedFragment fragment = (SavedFragment) listener;
                SavedFramesAdapter savedAdapter = fragment.savedAdapter;
                if (savedAdapter == null) {
                    NullChecks.throwUninitialized("savedAdapter");
                    // If throwUninitialized returns, throw null still raises a
                    // NullPointerException, so the method cannot go on with a null adapter.
                    throw null;
                }
                // Reveal the empty state once no saved frames remain
                if (savedAdapter.getItemCount() == 0) {
                    FragmentListBinding binding = fragment.binding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE.
                    binding.layoutNoItems.setVisibility(0);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SavedFrameViewHolder savedHolder = (SavedFrameViewHolder) holder;
        Object item = getItem(position);
        NullChecks.checkExpression("getItem(position)", item);
        String str = (String) item;
        MultiViewBinding binding = savedHolder.binding;
        // The placeholder shows until the full load finishes, and a non-animated drawable request
        // on the same view serves as its thumbnail.
        RequestBuilder request = ((RequestBuilder) Glide.with((AppCompatImageView) binding.image).load(str)
                .placeholder(R.drawable.place_holder))
                .thumbnail(Glide.with((AppCompatImageView) binding.image).asDrawable().dontAnimate());
        // The decoded image is fixed to a square half the display width wide, e.g. 540 by 540 on a
        // screen 1080 pixels wide.
        int width = ((AppCompatImageView) binding.image).getResources().getDisplayMetrics().widthPixels / 2;
        request.apply(RequestOptions.overrideOf(width, width)).into((AppCompatImageView) binding.image);
    }

    public SavedFramesAdapter(androidx.fragment.app.FragmentActivity activity, SavedFramesListener listener) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        this.listener = listener;
    }
}
