/*
 * A FilterSelectionListener whose constructor keeps none of its three arguments.
 */
package options;

import filter.FilterSelectionListener;

public final class AlphaOptions implements FilterSelectionListener {
    public AlphaOptions(boolean isPro, int showProMarker, int viewType) {
    }
}
