/*
 * Handles taps on a whole tab row. A tab of type 1 expands the EditActivity's bottom sheet when
 * one is set; any other type opens the photo picker with the activity's sticker photo launcher.
 */
package app.editor.panels;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.activity.EditActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import items.StickerItem;

import layouts.TabItemBinding;


public final class TabViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final TabAdapter adapter;

    public final TabItemBinding binding;

    public TabViewHolder(
            TabAdapter adapter,
            TabItemBinding binding
    ) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ConstraintLayout) binding.root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION; the tap is ignored while the holder has no bound entry.
        if (this.getBindingAdapterPosition() != -1) {
            TabAdapter tabAdapter = this.adapter;
            TabListener listener = tabAdapter.listener;
            if (listener != null) {
                // Reads items directly at the current binding position, so items must not change
                // without the adapter being notified.
                int type = ((StickerItem) tabAdapter.items.get(this.getBindingAdapterPosition())).type;
                EditActivity activity = (EditActivity) listener;
                if (type == 1) {
                    BottomSheetBehavior behavior = activity.bottomSheetBehavior;
                    // With no bottom sheet behavior set, a type 1 tap does nothing.
                    if (behavior != null) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    activity.launchPhotoPicker(activity.stickerPhotoLauncher);
                }
            }
        }
    }
}
