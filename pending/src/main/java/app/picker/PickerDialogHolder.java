package app.picker;

import com.tordevik.multi.picker.activity.PickPickerActivity;

import app.sheet.PickerSheetDialog;

/**
 * Pairs the source sheet with its activity so both can be handed to PackageAdapter as one object.
 * It has no other state.
 */
public final class PickerDialogHolder {
    public final PickPickerActivity activity;
    public final PickerSheetDialog dialog;

    public PickerDialogHolder(PickerSheetDialog bottomSheetDialog, PickPickerActivity pickPickerActivity) {
        this.dialog = bottomSheetDialog;
        this.activity = pickPickerActivity;
    }
}
