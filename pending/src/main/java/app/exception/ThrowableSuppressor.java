package app.exception;

import com.google.android.gms.internal.measurement.u1_2;

import app.exception.a_2;

public class ThrowableSuppressor extends ma.b_2 {
    @Override // ma.b_2
    public final void a(Throwable cause, Throwable exception) {
        u1_2.f("cause", cause);
        u1_2.f("exception", exception);
        Integer sdkInt = a_2.a;
        // Below API 19 the superclass handles it; a null level goes straight to
        // Throwable.addSuppressed.
        if (sdkInt != null && sdkInt.intValue() < 19) {
            super.a(cause, exception);
            return;
        }
        cause.addSuppressed(exception);
    }
}
