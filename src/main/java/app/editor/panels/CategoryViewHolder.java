/*
 * Handles taps on a category chip. A tap loads that category into the editor activity, rebuilds
 * its list of frame thumbnail paths and hands the list to the activity's frame adapter. It then
 * moves the checked state in CategoryAdapter from the old row to the tapped one.
 */
package app.editor.panels;

import android.view.View;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import com.google.android.material.chip.Chip;

import model.FrameCategory;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;
import util.NullChecks;
import layouts.SingleViewBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final SingleViewBinding binding;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, SingleViewBinding chipBinding) {
        super((Chip) chipBinding.root);
        this.adapter = categoryAdapter;
        this.binding = chipBinding;
        ((Chip) chipBinding.view).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int bindingPosition = getBindingAdapterPosition();
        CategoryAdapter categoryAdapter = this.adapter;
        // Ignores taps while the holder has no adapter position (-1), for example while it is
        // being removed or before layout.
        if (bindingPosition == -1 || categoryAdapter.getItemCount() < getBindingAdapterPosition()) {
            return;
        }
        CategorySelectListener listener = categoryAdapter.listener;
        if (listener != null) {
            int position = getBindingAdapterPosition();
            FrameCategory category = (FrameCategory) categoryAdapter.getItem(getBindingAdapterPosition());
            NullChecks.checkExpression("getItem(bindingAdapterPosition)", category);
            // The listener must be the EditActivity, which this code writes into directly. Any
            // other implementation throws ClassCastException here.
            EditActivity activity = (EditActivity) listener;
            activity.getBinding().rvCategory.smoothScrollToPosition(position);
            activity.frameCategoryName = category.getFolderName();
            activity.frameCount = category.getFrameCount();
            activity.framePro = category.getCategory();
            activity.categoryPosition = position;
            activity.frameIsCustom = category.type;
            ArrayList frameThumbs = activity.borderUrls;
            // borderUrls is emptied before it is refilled, so it holds only the tapped category's
            // thumbnails.
            frameThumbs.clear();
            int source = category.type;
            int index = 1;
            // source 0: bundled asset frames, otherwise remote frames
            if (source == 0) {
                // Indexes run from 1 to frameCount inclusive. A count of 3 adds thumb/1.webp,
                // thumb/2.webp and thumb/3.webp under the category folder, and a count of 0 or
                // less leaves the list empty.
                int frameCount = activity.frameCount;
                if (1 <= frameCount) {
                    while (true) {
                        frameThumbs.add("file:///android_asset/Frames/" + activity.frameCategoryName + "/thumb/" + index + ".webp");
                        if (index == frameCount) {
                            break;
                        }
                        index++;
                    }
                }
            } else {
                int frameCount = category.getFrameCount();
                if (1 <= frameCount) {
                    while (true) {
                        // Remote thumbnails use the same 1-based numbering, but as .png files
                        // under the store URL string resource followed by the folder name.
                        frameThumbs.add(activity.getString(R.string.frame_store_url)
                                + category.getFolderName() + "/thumb/" + index + ".png");
                        if (index == frameCount) {
                            break;
                        }
                        index++;
                    }
                }
            }
            FrameAdapter frameAdapter = activity.borderAdapter;
            if (frameAdapter == null) {
                NullChecks.throwUninitialized("borderAdapter");
                throw null;
            }
            // Stores the category so that FrameAdapter's lock icons and FrameViewHolder's upgrade
            // check use the new category.
            frameAdapter.category = category.getCategory();
            FrameAdapter listAdapter = activity.borderAdapter;
            if (listAdapter == null) {
                NullChecks.throwUninitialized("borderAdapter");
                throw null;
            }
            // frameThumbs is the activity's single list, cleared and refilled in place. So submitList()
            // gets null before it receives the same object again.
            listAdapter.submitList(null);
            FrameAdapter listAdapter2 = activity.borderAdapter;
            if (listAdapter2 == null) {
                NullChecks.throwUninitialized("borderAdapter");
                throw null;
            }
            listAdapter2.submitList(frameThumbs);
        }
        // Runs whether or not a listener exists. The old row is notified before selectedPosition
        // changes so it rebinds unchecked, then the new row rebinds checked.
        int newPosition = getBindingAdapterPosition();
        categoryAdapter.notifyItemChanged(categoryAdapter.selectedPosition);
        categoryAdapter.selectedPosition = newPosition;
        categoryAdapter.notifyItemChanged(newPosition);
    }
}
