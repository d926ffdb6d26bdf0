package ui.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import app.view.coroutines.b1_2;
import app.view.coroutines.h0_2;
import n7.j_2;
import ui.accessibility.d_2;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final d_2 owner;

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean isEnabled) {
        j_2 editLayoutHelper = (j_2) ((b8.c_2) owner).r;
        TextView textView = editLayoutHelper.h;
        // Nothing to update until the helper holds a text view.
        if (textView == null) {
            return;
        }
        // True when the view has a non-zero input type; only views with input type 0 are updated.
        boolean isEditTextBoxEmpty = textView.getInputType() != 0;
        if (!isEditTextBoxEmpty) {
            int currentImportantForAccessibility = isEnabled ? 2 : 1;
            WeakHashMap weakHashMap = b1_2.a;
            h0_2.s(editLayoutHelper.d, currentImportantForAccessibility);
        }
    }

    public TouchExplorationListener(d_2 owner) {
        this.owner = owner;
    }

    /**
     * Equality and hash follow the owner, so two listeners built for the same owner count as one
     * registration.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener other = (TouchExplorationListener) obj;
        return owner.equals(other.owner);
    }

    @Override
    public final int hashCode() {
        return owner.hashCode();
    }
}
