/*
 * Row holder for one favorite frame card that reacts to taps on the frame image and on the
 * favorite button. A frame tap hands the entry's fields to the MainActivity behind the fragment's
 * host, which shows its loading overlay and either opens the editor or, for a custom frame not yet
 * on disk, starts a download instead. A button tap opens a confirmation dialog whose REMOVE action
 * goes to ItemDialogClickListener with this holder and its adapter.
 */
package app.editor.panels;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.favorite.FavoriteItemEntity;
import app.picker.DialogDismissListener;
import app.profilepic.FavoriteHost;
import app.profilepic.FavouritesFragment;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.MainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import widgets.ProgressIndicatorBinding;

import java.io.File;
import util.NullChecks;
import storage.AppFolders;

public final class FavoriteViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public static final int DEFAULT_VALUE;

    /**
     * Holds the card root, fab, frame image and progress bar built in
     * FavoriteAdapter.onCreateViewHolder.
     */
    public final ProgressIndicatorBinding binding;

    public final FavoriteAdapter adapter;

    public FavoriteViewHolder(FavoriteAdapter adapter, ProgressIndicatorBinding binding) {
        super((MaterialCardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((AppCompatImageView) binding.image).setOnClickListener(this);
        ((FloatingActionButton) binding.fab).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION: the holder has no bound entry, so the tap has nothing to
        // act on.
        if (this.getBindingAdapterPosition() == -1) {
            return;
        }
        if (view == null) {
            return;
        }
        final int id = view.getId();
        FavoriteAdapter favoriteAdapter = this.adapter;
        // Taps are told apart by view ID; a view other than the fab and the frame image is
        // ignored.
        if (id != R.id.fabFavorite) {
            if (id != R.id.ivFrame) {
                return;
            }

            FavoriteCallbacks callback = favoriteAdapter.callback;
            if (callback == null) {
                return;
            }

            final FavoriteItemEntity item =
                    (FavoriteItemEntity) favoriteAdapter.getItem(this.getBindingAdapterPosition());
            NullChecks.checkExpression(
                "getItem(bindingAdapterPosition)",
                item
            );

            // When the fragment has no host set, the tap does nothing after the item has been
            // read.
            final FavoriteHost host = ((FavouritesFragment) callback).callbacks;
            if (host != null) {
                int frameCount = item.frameCount;
                int framePro = item.framePro;
                int framePack = item.frameIsCustom;
                int itemPos = item.framePos;
                MainActivity activity = (MainActivity) host;
                String frame = item.frameName;
                String category = item.frameCategory;
                ((FrameLayout) activity.getBinding().loadingLayout.container).setVisibility(0);
                // Custom frames are downloaded once and then loaded from local storage.
                if (framePack != 0) {
                    // Custom frames are stored under the frames directory in a folder named after
                    // the category, created on first use.
                    File categoryDir = new File(AppFolders.framesDir(activity), category);
                    if (!categoryDir.isDirectory()) {
                        categoryDir.mkdirs();
                    }
                    // Takes the part after the last slash, so frames/gold/a.png gives a.png; with
                    // no slash, lastIndexOf is -1 and the whole string is used.
                    String name = frame.substring(frame.lastIndexOf('/') + 1);
                    if (!new File(categoryDir, name).exists()) {
                        String absolutePath = new File(categoryDir, name).getAbsolutePath();
                        // The download task gets every field of the entry and its id is kept on
                        // the activity; the method returns with the loading overlay still showing.
                        activity.downloadTaskId = activity.createDownloadTask(frame, absolutePath, category,
                                frameCount, framePro, itemPos, framePack).start();
                        return;
                    }
                    ((AppCompatTextView) activity.getBinding().loadingLayout.message)
                            .setText(activity.getString(R.string.loading_frame));
                    // The editor then gets a file URI of the stored copy instead of the remote
                    // path.
                    frame = Uri.fromFile(new File(categoryDir, name)).toString();
                }
                // Non-custom frames reach here with frameName unchanged.
                activity.openEditor(frame, category, frameCount,
                        framePro, itemPos, framePack);
            }
        } else {
            // The dialog uses the adapter's activity as context; cancel goes to
            // DialogDismissListener and REMOVE to ItemDialogClickListener.
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder
                    (favoriteAdapter.listener, 0);
            dialog.setTitle("Favorite");
            dialog.setMessage("Do you want to remove from Favorite?");
            dialog.setNegativeButton(android.R.string.cancel, new DialogDismissListener(1));
            dialog.setPositiveButton
                    ("REMOVE", new ItemDialogClickListener(favoriteAdapter, this, 0));
            dialog.create().show();
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
