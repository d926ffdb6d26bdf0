/*
 * Stand-in for the immutable list of Google Play Billing. Written from the app's callers.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A read-only copy of a list. */
public class k2_2<E> extends AbstractList<E> {
    private final List<E> items;

    private k2_2(List<? extends E> list) {
        items = new ArrayList<>(list);
    }

    public static <E> k2_2<E> q(List<? extends E> list) {
        return new k2_2<>(list);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
