/*
 * Abstract argument class for the set-progress action, ACTION_SET_PROGRESS.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class SetProgressAction extends AccessibilityViewCommand.CommandArguments {}
