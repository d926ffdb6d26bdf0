/*
 * Holds one row's icon and name views and acts as the click listener for the whole row. A click
 * looks up the PickerOption at the holder's current position and dismisses the picker dialog. If
 * the option's package name equals the "recent" string, the activity reloads its own images.
 * Otherwise a GET_CONTENT chooser for images, aimed at the option's component, is started through
 * the activity's launcher, and the loading overlay is shown.
 */
package app.picker;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.databinding.PickerBinding;
import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.R;

import java.util.ArrayList;
import java.util.Objects;

import app.picker.model.PickerOption;
import util.NullChecks;

public final class PackageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final PackageAdapter adapter;

    public final AppCompatImageView iconView;

    public final AppCompatTextView nameView;

    public PackageViewHolder(PackageAdapter packageAdapter, View view) {
        super(view);
        this.adapter = packageAdapter;
        View findViewById = view.findViewById(R.id.package_icon);
        NullChecks.checkExpression("itemView.findViewById(R.id.package_icon)", findViewById);
        // Both views must exist in the row layout; checkExpression rejects a missing one before
        // the cast.
        this.iconView = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.package_name);
        NullChecks.checkExpression("itemView.findViewById(R.id.package_name)", findViewById2);
        this.nameView = (AppCompatTextView) findViewById2;
        // The label uses the adapter's accent color once, at creation, and not on each bind.
        this.nameView.setTextColor(packageAdapter.accentColor);
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        NullChecks.checkParameter("v", v);
        int position = getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION: the holder has no current binding position, so there is
        // no option to read.
        if (position == -1) {
            return;
        }
        PackageAdapter packageAdapter = this.adapter;
        PickerDialogHolder pickerDialogHolder = packageAdapter.pickerListener;
        ArrayList arrayList = packageAdapter.packages;
        String str = ((PickerOption) arrayList.get(position)).packageName;
        ComponentName componentName = ((PickerOption) arrayList.get(position)).componentName;
        // getClass() throws a NullPointerException if the adapter has no listener.
        pickerDialogHolder.getClass();
        NullChecks.checkParameter("packageName", str);
        // The dialog is dismissed before either branch runs.
        pickerDialogHolder.dialog.dismiss();
        PickPickerActivity pickPickerActivity = pickerDialogHolder.activity;
        // The match is against the localized string resource, so the special option must carry
        // that exact text as its package name.
        if (!Objects.equals(str, pickPickerActivity.getString(R.string.photo_picker_recent))) {
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setAction("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            // Setting the component sends the request to the chosen app and not to the system's
            // app list.
            intent.setComponent(componentName);
            Intent createChooser = Intent.createChooser(intent, pickPickerActivity.getString(R.string.photo_picker_select_photo));
            pickPickerActivity.permissionLauncher.launch(createChooser);
            PickerBinding pickerBinding = pickPickerActivity.binding;
            // If the activity's binding has not been set, throwUninitialized reports it and the
            // click ends in an exception.
            if (pickerBinding != null) {
                ((FrameLayout) pickerBinding.loadingLayout).setVisibility(0);
                return;
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
        // Reached only for the "recent" entry.
        pickPickerActivity.loadImages();
    }
}
