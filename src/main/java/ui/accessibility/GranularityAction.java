/*
 * Abstract argument class set on the actions with ids 256 and 512.
 */
package ui.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class GranularityAction extends AccessibilityViewCommand.CommandArguments {}
