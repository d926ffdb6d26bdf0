package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for the scroll-to-position action.
 */
public abstract class ScrollToPositionAction extends u1_2 {}
