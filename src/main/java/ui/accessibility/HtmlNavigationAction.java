package ui.accessibility;

import com.google.android.gms.internal.measurement.u1_2;

/**
 * Empty marker type, used as the argument class for action ids 1024 and 2048.
 */
public abstract class HtmlNavigationAction extends u1_2 {}
