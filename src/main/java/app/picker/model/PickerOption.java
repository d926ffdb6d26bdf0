package app.picker.model;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * One row of the "pick from" sheet: an app that answers GET_CONTENT (or the built-in recent photos).
 */
public final class PickerOption {
    public final String packageName;
    public final String label;
    public final ComponentName componentName;
    public final Drawable icon;

    public PickerOption(String packageName, String label, ComponentName componentName, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.componentName = componentName;
        this.icon = icon;
    }
}
