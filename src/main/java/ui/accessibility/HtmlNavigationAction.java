/*
 * Abstract argument class set on the actions with ids 1024 and 2048.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class HtmlNavigationAction extends AccessibilityViewCommand.CommandArguments {}
