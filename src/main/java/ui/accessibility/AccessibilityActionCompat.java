/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with its numeric id, an
 * optional command and an optional argument class. The static block builds wrappers for the
 * standard action ids and keeps nine of them in public constants. For actions whose platform
 * constant needs a newer API level, it passes null below that level, and the constructor then
 * builds a new AccessibilityAction from the id with no label. Equality and hashing depend only on
 * the wrapped action.
 */
package ui.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;

    /**
     * Always an AccessibilityAction after construction; it is typed Object, so getId, toString and
     * equals cast it or compare it as such.
     */
    public final Object action;
    public final AccessibilityViewCommand labelProvider;
    public final int actionId;
    /**
     * Argument class for the action, such as SetProgressAction, or null when the action takes no
     * arguments.
     */
    public final Class viewClass;

    static {
        int i;
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction;
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction2 = null;
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        // The plain ids are the AccessibilityNodeInfo action bit values, for example 16 for click
        // and 4096 for scroll forward.
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, GranularityAction.class);
        new AccessibilityActionCompat(512, GranularityAction.class);
        new AccessibilityActionCompat(1024, HtmlNavigationAction.class);
        new AccessibilityActionCompat(2048, HtmlNavigationAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetSelectionAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, SetTextAction.class);
        // Below API 23 the action is null here, so the constructor builds one from
        // android.R.id.accessibilityActionShowOnScreen.
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 23) {
            i = i2;
            accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN;
        } else {
            i = i2;
            accessibilityAction = null;
        }
        new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(i >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        int i3 = Build.VERSION.SDK_INT;
        // On API 23 and above the platform's own constant is reused; below that, an equivalent
        // action is built from the resource id.
        ACTION_SCROLL_UP = new AccessibilityActionCompat(i3 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(i3 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(i3 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(i3 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null, null, null);
        // The page-scroll actions need API 29, so on lower levels they are built from their ids.
        new AccessibilityActionCompat(i3 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(i3 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(i3 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(i3 >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(i3 >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null, null, null);
        // Set-progress needs API 24 and carries SetProgressAction as its argument class.
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(i3 >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, SetProgressAction.class);
        new AccessibilityActionCompat(i3 >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(i3 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(i3 >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(i3 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(i3 >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(i3 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(i3 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(i3 >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        // Show-text-suggestions needs API 33; below that, accessibilityAction2 keeps its null
        // value.
        if (Build.VERSION.SDK_INT >= 33) {
            accessibilityAction2 = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
        }
        new AccessibilityActionCompat(accessibilityAction2, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
    }

    /**
     * Id-only form: no platform action, label, command or argument class, so a fresh
     * AccessibilityAction with a null label is built.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    public AccessibilityActionCompat(Object action, int actionId, String label, AccessibilityViewCommand command, Class viewClass) {
        this.actionId = actionId;
        this.labelProvider = command;
        // A null action is replaced here, so the action field is never null after construction.
        this.action = action == null ? new AccessibilityNodeInfo.AccessibilityAction(actionId, label) : action;
        this.viewClass = viewClass;
    }

    public AccessibilityActionCompat(int i, Class cls) {
        this(null, i, null, null, cls);
    }

    /**
     * Reads the id from the wrapped action and not from the actionId field.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccessibilityActionCompat: ");
        // A nonzero id prints as its number, so ACTION_CLICK gives "AccessibilityActionCompat:
        // 16"; id 0 prints the action's label, or "ACTION_UNKNOWN" when there is no label.
        String g = actionId == 0 ? "ACTION_UNKNOWN" : String.valueOf(actionId);
        if (g.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                g = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
            }
        }
        sb.append(g);
        return sb.toString();
    }

    /**
     * Only the wrapped action is compared, so two wrappers over equal actions are equal even if
     * their command or argument class differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat other = (AccessibilityActionCompat) obj;
        Object obj2 = action;
        if (obj2 == null) {
            if (other.action != null) {
                return false;
            }
        } else if (!obj2.equals(other.action)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same field equals compares, so equal wrappers get equal hashes.
     */
    @Override
    public final int hashCode() {
        int result;
        Object obj = action;
        if (obj != null) {
            result = obj.hashCode();
        } else {
            result = 0;
        }
        return result;
    }
}
