/*
 * Abstract argument class for the move-window action in AccessibilityActionCompat.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class MoveWindowAction extends AccessibilityViewCommand.CommandArguments {}
