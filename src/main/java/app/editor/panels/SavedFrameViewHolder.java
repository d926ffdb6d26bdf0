/*
 * A card in the saved-frames list that responds to taps on its image and its delete button. It
 * reads the tapped item's path through SavedFramesAdapter.getItem and hands the work to the
 * adapter's listener, which it casts to SavedFragment. A delete either goes straight to
 * SavedFragment.deleteSavedItem or first asks for confirmation. A tap on the image opens
 * PreviewActivity and may show the fragment's interstitial ad.
 */
package app.editor.panels;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.PreviewActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.picker.DialogDismissListener;
import app.profilepic.SavedFragment;
import app.core.CallbackClearer;
import views.MultiViewBinding;
import util.NullChecks;

public final class SavedFrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SavedFramesAdapter adapter;
    public final MultiViewBinding binding;
    /**
     * Passed as the theme-override argument of MaterialAlertDialogBuilder.
     */
    public static final int DEFAULT_MODE = 0;

    public SavedFrameViewHolder(@NonNull SavedFramesAdapter savedFramesAdapter, @NonNull MultiViewBinding binding) {
        // The binding's root must be a MaterialCardView, or this cast fails.
        super((MaterialCardView) binding.root);
        adapter = savedFramesAdapter;
        this.binding = binding;
        ((AppCompatImageView) binding.image).setOnClickListener(this);
        ((FloatingActionButton) binding.button).setOnClickListener(this);
    }

    /**
     * Only the fabDelete and ivFrame ids are handled; taps on views with any other id do nothing.
     */
    @Override
    public void onClick(View view) {
        // Clicks are ignored while getBindingAdapterPosition() reports -1.
        if (getBindingAdapterPosition() == -1) return;
        // A null view is ignored.
        if (view != null) {
            switch (view.getId()) {
                case R.id.fabDelete:
                    // On API 30 and above, deletion goes straight to the fragment, with no dialog
                    // shown here.
                    if (Build.VERSION.SDK_INT >= 30) {
                        SavedFramesListener listener = adapter.listener;
                        // With no listener attached, nothing happens.
                        if (listener == null) return;
                        // The position is read again when the click runs, so the current row is
                        // used and not one cached at bind time.
                        int position = getBindingAdapterPosition();
                        // The item at the clicked position is the saved frame's path string,
                        // passed on with its position.
                        Object item = adapter.getItem(getBindingAdapterPosition());
                        NullChecks.checkExpression("getItem(bindingAdapterPosition)", item);
                        String str = (String) item;
                        // The listener must be a SavedFragment; any other SavedFramesListener
                        // throws ClassCastException here and below.
                        SavedFragment fragment = (SavedFragment) listener;
                        fragment.deleteSavedItem(position, str);
                    } else {
                        // Below API 30 the user confirms before anything is deleted.
                        MaterialAlertDialogBuilder b2 = new MaterialAlertDialogBuilder(adapter.activity, DEFAULT_MODE);
                        b2.setTitle("Delete");
                        b2.setMessage("Do you want to delete Frames?");
                        // The Cancel button only dismisses the dialog; the list is left as it was.
                        b2.setNegativeButton(android.R.string.cancel, new app.picker.DialogDismissListener(2));
                        // The positive button gets the adapter and this holder, so it can act on
                        // the row that was tapped.
                        b2.setPositiveButton("DELETE", new app.editor.panels.ItemDialogClickListener(adapter, this, 1));
                        b2.create().show();
                    }
                    break;
                case R.id.ivFrame:
                    // Opening the preview also needs a listener, and without one the tap is
                    // dropped.
                    SavedFramesListener listener = adapter.listener;
                    if (listener == null) return;
                    // The path is looked up the same way as in the delete branch.
                    Object item = adapter.getItem(getBindingAdapterPosition());
                    NullChecks.checkExpression("getItem(bindingAdapterPosition)", item);
                    String str = (String) item;
                    SavedFragment fragment = (SavedFragment) listener;
                    Intent intent = new Intent(fragment.requireActivity(), PreviewActivity.class);
                    // The saved item string is parsed as a Uri and becomes the data for
                    // PreviewActivity.
                    intent.setData(Uri.parse(str));
                    // The preview starts first, so the interstitial opens on top of it.
                    fragment.startActivity(intent);
                    // The interstitial is used only when the fragment holds one; otherwise only
                    // the preview intent is issued.
                    InterstitialAd interstitialAd = fragment.interstitialAd;
                    if (interstitialAd != null) {
                        // The callback is set before show() so it receives this showing's
                        // full-screen events.
                        interstitialAd.setFullScreenContentCallback(new CallbackClearer(3, fragment));
                        interstitialAd.show(fragment.requireActivity());
                    }
                    break;
            }
        }
    }
}
