/*
 * Lists frame categories as checkable chips, with one checked at a time. CategoryViewHolder
 * handles taps, updates selectedPosition on this adapter and notifies the old and new rows.
 * onBindViewHolder then sets each chip's checked state from that shared field.
 */
package app.editor.panels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;
import com.google.android.material.chip.Chip;

import diff.ItemDiffCallback;
import model.FrameCategory;
import recycler.ItemListAdapter;
import util.NullChecks;
import layouts.SingleViewBinding;

public final class CategoryAdapter extends ItemListAdapter<FrameCategory> {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(2);
    public final CategorySelectListener listener;
    /**
     * Index of the checked chip. It starts at 0, so the first category shows as checked until a
     * tap moves it.
     */
    public int selectedPosition;

    public CategoryAdapter(CategorySelectListener categoryListener) {
        super(DIFF_CALLBACK);
        this.listener = categoryListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        Object item = this.getItem(position);
        NullChecks.checkExpression("getItem(position)", item);
        FrameCategory category = (FrameCategory) item;
        SingleViewBinding binding = categoryHolder.binding;
        ((Chip) binding.view).setText(category.getTitle());
        ((Chip) binding.view).setChecked(categoryHolder.adapter.selectedPosition == position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter("parent", viewGroup);
        // The layout is inflated with attachToRoot false so RecyclerView can attach the view
        // itself. The layout root must be a Chip or the cast below fails.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_frame_category_chip, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        Chip chip = (Chip) inflate;
        SingleViewBinding binding = new SingleViewBinding(chip, chip);
        return new CategoryViewHolder(this, binding);
    }
}
