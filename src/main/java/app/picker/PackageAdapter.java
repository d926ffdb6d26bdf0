/*
 * Shows a list of PickerOption entries as rows, each with an icon and a label, inflated from
 * photo_picker_child_package. Glide loads each option's in-memory icon Drawable into the row's
 * icon view. The first selectedCount positions are highlighted: the icon is tinted and a round
 * background gets the opposite color. Clicks are handled by PackageViewHolder, which reads this
 * adapter's packages and pickerListener to act on the chosen option.
 */
package app.picker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Objects;

import app.picker.model.PickerConfig;
import app.picker.model.PickerOption;
import util.NullChecks;

public final class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides the highlight colors: a light accent gives a white icon on dark gray, and any other
     * accent gives the reverse.
     */
    public final int accentColor;

    /**
     * One Drawable instance, set as the background of every highlighted row; each bind of a
     * highlighted row sets its color filter again.
     */
    public final Drawable backgroundDrawable;

    public final Context context;

    public final ArrayList packages;

    public final PickerDialogHolder pickerListener;

    /**
     * Count of leading list positions drawn as highlighted; with 2, rows 0 and 1 are highlighted.
     */
    public final int selectedCount;

    public PackageAdapter(Context context, ArrayList packages, int selectedCount, int accentColor, PickerDialogHolder pickerListener) {
        this.context = context;
        this.packages = packages;
        this.selectedCount = selectedCount;
        this.accentColor = accentColor;
        this.pickerListener = pickerListener;
        Drawable b = ContextCompat.getDrawable(context, R.drawable.photo_picker_back_round);
        // The constructor fails with NullPointerException if the background resource cannot be
        // loaded.
        Objects.requireNonNull(b);
        this.backgroundDrawable = b;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        RequestManager requestManager = Glide.with(this.context);
        ArrayList arrayList = this.packages;
        Drawable drawable = ((PickerOption) arrayList.get(i)).icon;
        RequestBuilder builder = requestManager.asDrawable().load(drawable);
        // Turns off Glide's disk cache for these icons.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
        // The thumbnail placeholder shows until the icon is ready.
        BaseRequestOptions options = (RequestBuilder) builder.apply((RequestOptions) new RequestOptions().diskCacheStrategy(cacheStrategy)).placeholder(R.drawable.photo_picker_photo_thumb);
        DownsampleStrategy downsample = DownsampleStrategy.CENTER_INSIDE;
        // CENTER_INSIDE downsampling scales the icon so that all of it fits inside the view.
        RequestBuilder request = (RequestBuilder) options.set(DownsampleStrategy.OPTION, downsample);
        AppCompatImageView appCompatImageView = packageViewHolder.iconView;
        request.into(appCompatImageView);
        packageViewHolder.nameView.setText(((PickerOption) arrayList.get(i)).label);
        Drawable drawable2 = null;
        // Positions below selectedCount get the highlight; all others go to the else branch.
        if (i < this.selectedCount) {
            int color = this.accentColor;
            if (PickerConfig.isLightColor(color)) {
                // -1 is opaque white as an ARGB int, and -12303292 is 0xFF444444, dark gray;
                // SRC_IN paints the icon's shape in that color.
                appCompatImageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            } else {
                appCompatImageView.setColorFilter(-12303292, PorterDuff.Mode.SRC_IN);
            }
            Drawable drawable3 = this.backgroundDrawable;
            // The background takes the opposite color of the icon, so the icon stays readable on
            // it.
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(PickerConfig.isLightColor(color) ? -12303292 : -1, PorterDuff.Mode.SRC_IN);
            drawable3.setColorFilter(porterDuffColorFilter);
            drawable2 = drawable3;
        } else {
            // Rows are recycled, so clearing the tint and passing a null background below stops a
            // view that was once highlighted from keeping its look.
            appCompatImageView.setColorFilter(null);
        }
        appCompatImageView.setBackground(drawable2);
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        NullChecks.checkParameter("parent", parent);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.photo_picker_child_package, parent, false);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        NullChecks.checkExpression("from(context).inflate(R.…d_package, parent, false)", inflate);
        return new PackageViewHolder(this, inflate);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.packages.size();
    }
}
