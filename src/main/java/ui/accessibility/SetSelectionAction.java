/*
 * Abstract argument class set on the action with id 131072.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetSelectionAction extends AccessibilityViewCommand.CommandArguments {}
