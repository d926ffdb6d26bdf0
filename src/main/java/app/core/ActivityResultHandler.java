/*
 * Handles the results of activities started from the edit screen, with one branch per mode. Modes
 * 0 and 1 read a picked PhotoItem: mode 0 stores its uri and loads it as the framed base image,
 * and mode 1 sends it to crop preparation. Mode 2 reads a crop result and adds the cropped image
 * as a sticker, or reports the crop error. Mode 3 refreshes the frame list after a purchase, and
 * any other mode finishes the activity with RESULT_OK. In each path a failure shows a short toast
 * rather than throwing.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.editor.panels.FrameAdapter;
import com.tordevik.profilepic.R;
import com.tordevik.profilepic.activity.EditActivity;
import kotlin.Unit;
import app.picker.model.PhotoItem;
import util.NullChecks;
import util.SliderHelper;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * Selects the onActivityResult branch: 0, 1, 2 and 3 each have their own case, and any other
     * value falls to the default case.
     */
    public final int mode;
    public final EditActivity editActivity;

    public ActivityResultHandler(EditActivity activity, int mode) {
        this.editActivity = activity;
        this.mode = mode;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult activityResult = (ActivityResult) obj;

        switch (this.mode) {
            case 0:
                int i = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);

                // -1 is Activity.RESULT_OK. Any other code, such as a cancel, ends this branch
                // with no toast.
                if (activityResult.getResultCode() == -1) {
                    // unit works as a success flag. It stays null when the data intent is missing
                    // and is reset to null when the PhotoItem or its uri is missing, so the check
                    // after the try shows the failure toast once.
                    Unit unit = null;
                    Intent data = activityResult.getData();
                    if (data != null) {
                        unit = Unit.INSTANCE;
                        try {
                            if (data.hasExtra("KEY_DATA_RESULT")) {
                                // From API 33 the extra is read by type. Older releases use
                                // getParcelableExtra directly.
                                PhotoItem photoItem = (PhotoItem) (Build.VERSION.SDK_INT >= 33 ? data.getParcelableExtra("KEY_DATA_RESULT", PhotoItem.class) : data.getParcelableExtra("KEY_DATA_RESULT"));

                                if (photoItem != null && photoItem.uri != null) {
                                    Uri parse = Uri.parse(photoItem.uri);
                                    // The uri is stored on the activity before the load task
                                    // starts, so it stays set even if the load later fails.
                                    editActivity.pendingUri = parse;
                                    new LoadFilterBitmapTask(editActivity).execute(new Uri[]{parse});
                                } else {
                                    unit = null;
                                }
                            } else {
                                // A missing extra shows its toast here. Because unit is already
                                // set, the check after the try does not show a second one.
                                Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                            }
                        } catch (NullPointerException e) {
                            // unit was set before the try, so on a thrown exception the catch's
                            // toast is the only one shown.
                            e.printStackTrace();
                            Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                        }
                    }
                    if (unit == null) {
                        Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                    }
                }
                break;
            case 1:
                int i2 = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);

                // Here the whole branch sits inside the try. A missing data intent leaves unit
                // null, and the check below shows the toast. A thrown exception skips that check
                // and toasts only from a catch.
                try {
                    if (activityResult.getResultCode() == -1) {
                        Unit unit = Unit.INSTANCE;
                        Intent data = activityResult.getData();
                        if (data != null) {
                            if (data.hasExtra("KEY_DATA_RESULT")) {
                                PhotoItem photoItem = (PhotoItem) (Build.VERSION.SDK_INT >= 33 ? data.getParcelableExtra("KEY_DATA_RESULT", PhotoItem.class) : data.getParcelableExtra("KEY_DATA_RESULT"));

                                if (photoItem != null && photoItem.uri != null) {
                                    Uri parse2 = Uri.parse(photoItem.uri);
                                    NullChecks.checkExpression("parse(uri)", parse2);
                                    // The picked photo's mime type is passed along, and
                                    // PrepareCropTask uses it to choose the extension of the crop
                                    // output file.
                                    new PrepareCropTask(editActivity, parse2, photoItem.mimeType).execute(new Void[0]);
                                } else {
                                    unit = null;
                                }
                            } else {
                                Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                            }
                        } else {
                            unit = null;
                        }
                        if (unit == null) {
                            Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                        }
                    }
                } catch (NullPointerException e3) {
                    e3.printStackTrace();
                    Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                } catch (Exception e4) {
                    e4.printStackTrace();
                    Toast.makeText(editActivity, R.string.toast_cannot_retrieve_selected_image, 0).show();
                }
                break;
            case 2:
                int i3 = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);

                // The code and data are read once and shared by the two checks below. These checks
                // are independent, so a result matches at most one of them.
                int result = activityResult.getResultCode();
                Intent data = activityResult.getData();
                if (result == -1 && data != null) {
                    Unit unit = null;
                    // The cropped image's uri comes from the crop screen's OutputUri extra. The
                    // untyped getParcelableExtra is used here on every API level.
                    Uri uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                    if (uri != null) {
                        unit = Unit.INSTANCE;
                        new LoadStickerBitmapTask(editActivity).execute(new Uri[]{uri});
                        // The interstitial is offered only when a cropped uri arrived and its load
                        // has started.
                        editActivity.showInterstitialIfReady();
                    }
                    if (unit == null) {
                        Toast.makeText(editActivity, R.string.toast_cannot_retrieve_cropped_image, 0).show();
                    }
                }

                // 96 is the code under which the crop screen's Error extra is read. A throwable's
                // message is shown with the long duration (1), and a missing throwable gives the
                // generic unexpected-error toast.
                if (activityResult.getResultCode() == 96 && data != null) {
                    Unit unit2 = null;
                    Throwable th = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");

                    if (th != null) {
                        unit2 = Unit.INSTANCE;
                        Toast.makeText(editActivity, th.getMessage(), 1).show();
                    }
                    if (unit2 == null) {
                        Toast.makeText(editActivity, R.string.toast_unexpected_error, 0).show();
                    }
                }
                break;
            case 3:
                int i4 = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);

                // The frame list is rebound only after a purchase. Passing 0 to getItemCount with
                // a null payload makes each item bind in full again.
                if (SliderHelper.getInstance(editActivity).isPurchased()) {
                    FrameAdapter frameAdapter = editActivity.borderAdapter;
                    // borderAdapter must already be set up when this result arrives. Otherwise
                    // throwUninitialized runs and the following throw ends the call.
                    if (frameAdapter == null) {
                        NullChecks.throwUninitialized("borderAdapter");
                        throw null;
                    }
                    frameAdapter.notifyItemRangeChanged(0, frameAdapter.getItemCount(), null);
                }
                break;
            default:
                int i5 = EditActivity.initialState;
                NullChecks.checkParameter("this$0", editActivity);
                // Every remaining mode reports RESULT_OK to the caller before finishing, once the
                // preview returned RESULT_OK (Home); plain back from the preview stays here.
                if (activityResult.getResultCode() != -1) break;
                editActivity.setResult(-1);
                editActivity.finish();
                break;
        }
    }
}
