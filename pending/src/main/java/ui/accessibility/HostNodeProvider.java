package ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.fragment.app.d0_2;

import java.util.List;

import ui.accessibility.h_2;

/**
 * Forwards node lookup and actions to the host, with virtual view ids passed through unchanged.
 */
public abstract class HostNodeProvider extends AccessibilityNodeProvider {

    public final d0_2 host;

    public HostNodeProvider(d0_2 host) {
        this.host = host;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        h_2 nodeOrNull = this.host.v(virtualViewId);
        // An id the host does not know yields a null node.
        if (nodeOrNull == null) {
            return null;
        }
        return nodeOrNull.a;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String query, int virtualViewId) {
        // Text search always returns null. The call only fails if host is null.
        this.host.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.host.A(virtualViewId, action, arguments);
    }
}
