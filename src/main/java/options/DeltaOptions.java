/*
 * A FilterSelectionListener whose constructor stores no pro flag, marker or view type.
 */
package options;

import filter.FilterSelectionListener;

public final class DeltaOptions implements FilterSelectionListener {
    public DeltaOptions(boolean isPro, int showProMarker, int viewType) {
    }
}
