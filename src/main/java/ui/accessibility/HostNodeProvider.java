/*
 * Adapts an AccessibilityNodeProviderCompat to the platform AccessibilityNodeProvider by
 * delegating each call to it. Node creation unwraps the compat node or passes null on.
 * performAction forwards its arguments unchanged and returns the host's result. Text search only
 * touches host and returns null. Subclasses add focus lookup and extra data on top of this.
 */
package ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

public abstract class HostNodeProvider extends AccessibilityNodeProvider {

    /**
     * Shared with subclasses, which call it directly.
     */
    public final AccessibilityNodeProviderCompat host;

    public HostNodeProvider(AccessibilityNodeProviderCompat host) {
        this.host = host;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat nodeOrNull = this.host.createAccessibilityNodeInfo(virtualViewId);
        if (nodeOrNull == null) {
            return null;
        }
        return nodeOrNull.unwrap();
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String query, int virtualViewId) {
        // Throws if host is null; otherwise no nodes are returned for any query.
        this.host.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.host.performAction(virtualViewId, action, arguments);
    }
}
