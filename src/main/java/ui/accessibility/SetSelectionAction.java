package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for action id 131072.
 */
public abstract class SetSelectionAction extends u1_2 {}
