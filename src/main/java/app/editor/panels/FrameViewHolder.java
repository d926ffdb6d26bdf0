/*
 * Handles taps on a frame card. A tap moves the highlight in FrameAdapter, then tells the editor
 * activity which frame was picked. Locked frames open the upgrade screen instead of loading.
 */
package app.editor.panels;

import android.content.Intent;
import android.view.View;

import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.UpgradeActivity;
import bindings.ChildFrameBinding;
import com.google.android.material.card.MaterialCardView;

import util.NullChecks;
import util.SliderHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final ChildFrameBinding binding;

    public FrameViewHolder(FrameAdapter frameAdapter, ChildFrameBinding favoriteItemDao) {
        super((MaterialCardView) favoriteItemDao.root);
        this.adapter = frameAdapter;
        this.binding = favoriteItemDao;
        ((MaterialCardView) favoriteItemDao.root).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps on a holder without a position (-1) are ignored.
        if (getBindingAdapterPosition() == -1) {
            return;
        }
        FrameAdapter frameAdapter = this.adapter;
        int bindingAdapterPosition = getBindingAdapterPosition();
        // The old row is notified before selectedPosition changes. The highlight moves even if the
        // listener is null or the frame turns out to be locked.
        frameAdapter.notifyItemChanged(frameAdapter.selectedPosition);
        frameAdapter.selectedPosition = bindingAdapterPosition;
        frameAdapter.notifyItemChanged(bindingAdapterPosition);
        FrameSelectListener listener = frameAdapter.listener;
        if (listener != null) {
            int position = getBindingAdapterPosition();
            String item = (String) frameAdapter.getItem(getBindingAdapterPosition());
            NullChecks.checkExpression("getItem(bindingAdapterPosition)", item);
            onFrameSelected((EditActivity) listener, position, item, frameAdapter.category);
        }
    }

    private void onFrameSelected(EditActivity activity, int position, String path, int frameCategory) {
        // Thumbnails sit in a thumb/ subfolder next to the full frames, so removing that segment
        // turns .../Cat/thumb/3.webp into .../Cat/3.webp.
        String framePath = path.replace("thumb/", "");
        // framePos and the scroll are updated before the lock check, so they change even when the
        // upgrade screen opens.
        activity.framePos = position;
        activity.getBinding().rvFrame.smoothScrollToPosition(position);
        // the first five frames are free, locked frames need an upgrade
        if (position > 4 && frameCategory == 1
                && !SliderHelper.getInstance(activity).isPremium()) {
            Intent intent = new Intent(activity, UpgradeActivity.class);
            // Returns without calling loadFrame, so the previously loaded frame stays in place.
            activity.upgradeLauncher.launch(intent);
            return;
        }
        activity.loadFrame(framePath);
    }
}
