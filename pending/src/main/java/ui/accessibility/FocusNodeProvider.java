package ui.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.d0_2;

import ui.accessibility.h_2;

public class FocusNodeProvider extends HostNodeProvider {
    public FocusNodeProvider(d0_2 host) {
        super(host);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focusType) {
        // Returns null when the host reports no node holding the given focus type.
        h_2 nodeFocusOrNull = this.host.w(focusType);
        if (nodeFocusOrNull == null) {
            return null;
        }
        return nodeFocusOrNull.a;
    }
}
