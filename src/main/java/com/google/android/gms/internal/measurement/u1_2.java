package com.google.android.gms.internal.measurement;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks under the name the decompiled callers use; each hands on to
 * kotlin.jvm.internal.Intrinsics. The callers pass the name or expression text first.
 */
public class u1_2 {

    public static void f(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void A(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
