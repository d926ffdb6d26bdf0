/*
 * Extends the forwarding provider chain with an addExtraDataToAccessibilityNodeInfo override. Its
 * body only calls host.getClass(), which throws if host is null, and leaves info unchanged.
 */
package ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public final class ExtraDataNodeProvider extends FocusNodeProvider {
    public ExtraDataNodeProvider(AccessibilityNodeProviderCompat host) {
        super(host);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        this.host.getClass();
    }
}
