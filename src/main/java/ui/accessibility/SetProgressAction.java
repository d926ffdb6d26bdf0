package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for the set-progress action.
 */
public abstract class SetProgressAction extends u1_2 {}
