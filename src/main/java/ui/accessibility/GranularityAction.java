package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for action ids 256 and 512.
 */
public abstract class GranularityAction extends u1_2 {}
