/*
 * Holds one static array of thirteen int attribute ids, kept in a fixed order.
 */
package ui.theme;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {16843071, 16843072, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735,
            2130968736, 2130968894, 2130968895, 2130968897, 2130968898, 2130968900};
}
