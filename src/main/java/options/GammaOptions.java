/*
 * A FilterSelectionListener with no fields, and a constructor that keeps no arguments.
 */
package options;

import filter.FilterSelectionListener;

public final class GammaOptions implements FilterSelectionListener {
    public GammaOptions(boolean isPro, int showProMarker, int viewType) {
    }
}
