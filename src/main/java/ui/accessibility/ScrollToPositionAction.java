/*
 * Abstract argument class for the scroll-to-position action in AccessibilityActionCompat.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class ScrollToPositionAction extends AccessibilityViewCommand.CommandArguments {}
