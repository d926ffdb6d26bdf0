package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view-binding lookup under the name the binding code uses; hands on to
 * ViewBindings.findChildViewById.
 */
public final class e_2 {

    public static View p(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
