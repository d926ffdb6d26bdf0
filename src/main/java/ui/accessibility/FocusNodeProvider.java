/*
 * Adds focus lookup to HostNodeProvider. findFocus asks the compat host for the node that holds
 * the given focus type and returns it unwrapped as a platform node.
 */
package ui.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

public class FocusNodeProvider extends HostNodeProvider {
    public FocusNodeProvider(AccessibilityNodeProviderCompat host) {
        super(host);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focusType) {
        AccessibilityNodeInfoCompat nodeFocusOrNull = this.host.findFocus(focusType);
        // The host reports no focused node, so null is passed on to the platform.
        if (nodeFocusOrNull == null) {
            return null;
        }
        return nodeFocusOrNull.unwrap();
    }
}
