/*
 * Binds the photo grid cell layout. The inflate method inflates the layout and passes the view to
 * bind, which finds the image child and fails right away if it is missing. PhotoReorderAdapter
 * also calls bind on views it already has.
 */
package app.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;

/**
 * View binding of photo_picker_grid_item, a cell of the picker's photo and reorder grids.
 */
public final class PhotoGridItemBinding {
    public final RelativeLayout root;
    public final AppCompatImageView imageView;

    public PhotoGridItemBinding(RelativeLayout root, AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    public static PhotoGridItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Both adapters pass false, which leaves attaching the cell to RecyclerView.
        return bind(layoutInflater.inflate(R.layout.photo_picker_grid_item, parent, attachToParent));
    }

    /**
     * bind also works on a view that is already inflated, which is how PhotoReorderAdapter gets
     * the image on each bind.
     */
    public static PhotoGridItemBinding bind(View root) {
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image_view);
        // A missing child fails at once, and the message gives its resource name.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image_view)));
        }
        // The layout root must be a RelativeLayout, or this cast fails.
        return new PhotoGridItemBinding((RelativeLayout) root, imageView);
    }
}
