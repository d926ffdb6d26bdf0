package ui.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.d0_2;

public final class ExtraDataNodeProvider extends FocusNodeProvider {
    public ExtraDataNodeProvider(d0_2 host) {
        super(host);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // Adds no extra data to info. The call only fails if host is null.
        this.host.getClass();
    }
}
