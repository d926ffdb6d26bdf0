package app.picker2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevik.profilepic.R;
import com.bumptech.glide.n_2;
import com.bumptech.glide.p_2;
import com.google.android.gms.internal.measurement.u1_2;

import app.picker.PickerDialogHolder;

import h1.b2_2;
import h1.z0_2;

import java.util.ArrayList;

import k3.o_2;

import model.PickerConfig;
import model.PickerOption;

import r3.m_2;

/**
 * Lists picker options. The first selectedCount rows get a tinted round background behind the
 * icon.
 */
public final class PackageAdapter extends z0_2 {

    public final int accentColor;

    public final Drawable backgroundDrawable;

    public final Context context;

    public final ArrayList packages;

    public final PickerDialogHolder pickerListener;

    public final int selectedCount;

    public PackageAdapter(Context context, ArrayList packages, int selectedCount, int accentColor, PickerDialogHolder pickerListener) {
        this.context = context;
        this.packages = packages;
        this.selectedCount = selectedCount;
        this.accentColor = accentColor;
        this.pickerListener = pickerListener;
        Object obj = b0.i_2.a;
        // Loaded once and shared by every highlighted row. Its color filter depends only on
        // accentColor, so all rows see the same tint.
        Drawable b = c0.c_2.b(context, R.drawable.photo_picker_back_round);
        // The drawable must resolve; construction fails otherwise.
        u1_2.c(b);
        this.backgroundDrawable = b;
    }

    @Override // h1.z0_2
    public final void f(b2_2 holder, int i) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        p_2 requestManager = com.bumptech.glide.b_2.d(this.context);
        ArrayList arrayList = this.packages;
        Drawable drawable = ((PickerOption) arrayList.get(i)).icon;
        n_2 builder = requestManager.g().D(drawable);
        o_2 cacheStrategy = k3.p_2.a;
        // The icon loads with a placeholder thumb shown until it is ready.
        w3.a_2 options = (n_2) builder.w((w3.g_2) new w3.g_2().d(cacheStrategy)).i(R.drawable.photo_picker_photo_thumb);
        m_2 downsample = r3.n_2.b;
        n_2 request = (n_2) options.m(r3.n_2.f, downsample);
        AppCompatImageView appCompatImageView = packageViewHolder.iconView;
        request.A(appCompatImageView);
        packageViewHolder.nameView.setText(((PickerOption) arrayList.get(i)).label);
        Drawable drawable2 = null;
        // Holders are recycled, so the else branch must clear the filter this branch sets.
        if (i < this.selectedCount) {
            int defaultColor = PickerConfig.defaultColor;
            int color = this.accentColor;
            if (PickerConfig.isLightColor(color)) {
                // Icon and background take opposite colors: -1 is white and -12303292 is
                // Color.DKGRAY. A light accent gives a white icon on dark gray; otherwise the
                // reverse.
                appCompatImageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            } else {
                appCompatImageView.setColorFilter(-12303292, PorterDuff.Mode.SRC_IN);
            }
            Drawable drawable3 = this.backgroundDrawable;
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(PickerConfig.isLightColor(color) ? -12303292 : -1, PorterDuff.Mode.SRC_IN);
            drawable3.setColorFilter(porterDuffColorFilter);
            drawable2 = drawable3;
        } else {
            appCompatImageView.setColorFilter(null);
        }
        // drawable2 stays null for unhighlighted rows, which removes a background left by a
        // recycled highlighted row.
        appCompatImageView.setBackground(drawable2);
    }

    @Override // h1.z0_2
    public final b2_2 g(RecyclerView parent, int i) {
        u1_2.f("parent", parent);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.photo_picker_child_package, parent, false);
        u1_2.e("from(context).inflate(R.…d_package, parent, false)", inflate);
        return new PackageViewHolder(this, inflate);
    }

    @Override // h1.z0_2
    public final int a() {
        return this.packages.size();
    }
}
