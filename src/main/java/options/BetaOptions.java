/*
 * Implements FilterSelectionListener and holds no state from its constructor arguments.
 */
package options;

import filter.FilterSelectionListener;

public final class BetaOptions implements FilterSelectionListener {
    public BetaOptions(boolean isPro, int showProMarker, int viewType) {
    }
}
