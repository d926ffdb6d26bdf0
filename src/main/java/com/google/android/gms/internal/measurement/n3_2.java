package com.google.android.gms.internal.measurement;

/**
 * A two-slot holder that the build merged under one name: the view binding of the one-view cells
 * child_frame_category_chip and child_bottom_symbol (r is the root, s the view), and the builder of
 * the billing product parameters (r the product details, s the offer token).
 */
public final class n3_2 {
    public Object r;
    public Object s;

    public n3_2() {
    }

    public n3_2(Object r, int layout, Object s) {
        this.r = r;
        this.s = s;
    }
}
