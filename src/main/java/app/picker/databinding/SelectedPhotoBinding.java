/*
 * Inflates the selected-photo cell and checks that both required children are there. It returns a
 * binding only when the delete button and the image view are both found. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;

/**
 * View binding of photo_picker_item_selected, a cell of the picker's selected-photos strip.
 */
public final class SelectedPhotoBinding {
    public final FrameLayout root;
    public final AppCompatImageView buttonDeleteSelection;
    public final AppCompatImageView imageView;

    public SelectedPhotoBinding(FrameLayout root, AppCompatImageView buttonDeleteSelection, AppCompatImageView imageView) {
        this.root = root;
        this.buttonDeleteSelection = buttonDeleteSelection;
        this.imageView = imageView;
    }

    /**
     * The parent supplies layout parameters only; inflation never attaches to it.
     */
    public static SelectedPhotoBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        int missingId;
        // missingId tracks the first absent child so that the exception names it. The delete
        // button is checked before the image view.
        View root = layoutInflater.inflate(R.layout.photo_picker_item_selected, parent, false);
        missingId = R.id.button_delete_selection;
        AppCompatImageView deleteButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.button_delete_selection);
        if (deleteButton != null) {
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_view);
            if (imageView != null) {
                // Both children were found, so the binding is built with the root cast to
                // FrameLayout.
                return new SelectedPhotoBinding((FrameLayout) root, deleteButton, imageView);
            }
            // Reached only when the delete button was found but the image view was not.
            missingId = R.id.image_view;
        }
        // Both failure paths end here, with missingId holding whichever child was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
