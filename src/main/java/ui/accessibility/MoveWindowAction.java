package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for the move-window action.
 */
public abstract class MoveWindowAction extends u1_2 {}
