/*
 * Implements FilterSelectionListener, and its constructor retains none of its arguments.
 */
package options;

import filter.FilterSelectionListener;

public final class EpsilonOptions implements FilterSelectionListener {
    public EpsilonOptions(boolean isPro, int showProMarker, int viewType) {
    }
}
