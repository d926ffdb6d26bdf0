package app.core;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.tordevik.profilepic.activity.InstagramPreviewActivity;
import com.tordevik.profilepic.activity.PreviewActivity;
import util.NullChecks;

/**
 * One click listener for several views. The target's type must match kind, or the cast in onClick
 * throws.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;        /* screen or text-field helper the click acts on */
    public final int    kind;          /* 0 = Instagram preview, otherwise Preview */

    public ClickHandler(int kind, Object target) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: implIG          ((InstagramPreviewActivity) target); break;
            default: implPreview     ((PreviewActivity)          target); break;
        }
    }

    /* Case 0 — InstagramPreviewActivity: finish the transition, then close the screen */
    private static void implIG(InstagramPreviewActivity activity) {
        NullChecks.checkParameter("this$0", activity);
        // The transition is finished before onBackPressed so the screen closes through it.
        ActivityCompat.finishAfterTransition(activity);
        activity.onBackPressed();
    }

    /* Case 1 — PreviewActivity: close the screen */
    private static void implPreview(PreviewActivity activity) {
        NullChecks.checkParameter("this$0", activity);
        activity.onBackPressed();
    }
}
