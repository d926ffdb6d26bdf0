package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for action id 2097152.
 */
public abstract class SetTextAction extends u1_2 {}
