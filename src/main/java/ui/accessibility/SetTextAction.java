/*
 * Abstract argument class set on the action with id 2097152.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetTextAction extends AccessibilityViewCommand.CommandArguments {}
