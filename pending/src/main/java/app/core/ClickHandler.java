package app.core;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordevik.profilepic.activity.InstagramPreviewActivity;
import com.tordevik.profilepic.activity.PreviewActivity;
import com.google.android.gms.internal.measurement.u1_2;

/**
 * One click listener for several views. The target's type must match kind, or the cast in onClick
 * throws.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;        /* screen or text-field helper the click acts on */
    public final int    kind;          /* 0 = Instagram preview, 1 = Preview, 2 = clear text, 3 = icon click, otherwise password toggle */

    public ClickHandler(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kinds other than 0 to 3 are all treated as the password toggle.
        switch (kind) {
            case 0: implIG          ((InstagramPreviewActivity) target); break;
            case 1: implPreview     ((PreviewActivity)          target); break;
            case 2: implClearText   ((textfield.ClearTextDelegate) target); break;
            case 3: implIconClick   ((textfield.IconClickDelegate) target); break;
            default: implToggle     ((textfield.PasswordToggleDelegate) target); break;
        }
    }

    /* Case 0 — InstagramPreviewActivity: finish the transition, then close the screen */
    private static void implIG(InstagramPreviewActivity activity) {
        u1_2.f("this$0", activity);
        // The transition is finished before onBackPressed so the screen closes through it.
        compat.ActivityHelper.finishAfterTransition(activity);
        activity.onBackPressed();
    }

    /* Case 1 — PreviewActivity: close the screen */
    private static void implPreview(PreviewActivity activity) {
        u1_2.f("this$0", activity);
        activity.onBackPressed();
    }

    /* Case 2 — clear the input field, then refresh the icon state */
    private static void implClearText(textfield.ClearTextDelegate s) {
        EditText e = s.editText;
        // With no EditText attached, nothing is cleared and the icon state is not refreshed.
        if (e != null) {
            Editable t = e.getText();
            if (t != null) t.clear();
            s.refreshIconState();
        }
    }

    /* Case 3 — delegate straight to onIconClicked() */
    private static void implIconClick(textfield.IconClickDelegate o) {
        o.onIconClicked();
    }

    /* Other kinds — toggle password visibility and restore cursor position */
    private static void implToggle(textfield.PasswordToggleDelegate o) {
        TextView tv = o.editText;
        if (tv == null) return;
        // The cursor is saved because changing the transformation method moves it. getSelectionEnd
        // is -1 with no selection, so no restore happens.
        int cursor = tv.getSelectionEnd();
        tv = o.editText;
        // Any method other than PasswordTransformationMethod counts as unmasked, so the next click
        // masks it.
        boolean isMasked = tv != null && tv.getTransformationMethod() instanceof PasswordTransformationMethod;
        tv = o.editText;
        // null shows plain text. The password method masks it.
        tv.setTransformationMethod(isMasked ? null : PasswordTransformationMethod.getInstance());
        if (cursor >= 0) o.editText.setSelection(cursor);
        o.refreshIconState();
    }
}
