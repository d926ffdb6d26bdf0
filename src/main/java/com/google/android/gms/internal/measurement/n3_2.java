package com.google.android.gms.internal.measurement;

/**
 * The builder of the billing product parameters: r the product details, s the offer token.
 */
public final class n3_2 {
    public Object r;
    public Object s;

    public n3_2() {
    }
}
