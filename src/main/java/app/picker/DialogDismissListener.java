package app.picker;

import android.content.DialogInterface;

import app.editor.panels.FavoriteViewHolder;
import app.editor.panels.SavedFrameViewHolder;

import com.tordevik.multi.picker.activity.PickPickerActivity;
import java.util.Objects;

/**
 * Every action dismisses the dialog. The action only decides which class constant is read first.
 * Case 0 also passes the dialog to Objects.requireNonNull before dismissing it.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int i) {
        this.action = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                int i2 = PickPickerActivity.DEFAULT_MODE;
                Objects.requireNonNull(dialogInterface);
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                int i4 = SavedFrameViewHolder.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
        }
    }
}
