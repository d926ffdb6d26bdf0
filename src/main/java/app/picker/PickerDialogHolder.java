/*
 * Pairs the bottom sheet dialog with the activity, so PackageAdapter receives both as one value
 * when the source list is built.
 */
package app.picker;

import com.tordevik.multi.picker.activity.PickPickerActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PickerDialogHolder {
    public final PickPickerActivity activity;
    public final BottomSheetDialog dialog;

    public PickerDialogHolder(BottomSheetDialog bottomSheetDialog, PickPickerActivity pickPickerActivity) {
        this.dialog = bottomSheetDialog;
        this.activity = pickPickerActivity;
    }
}
