/*
 * A run-once layout listener that waits until a view has been measured and then acts on the
 * activity in target, choosing the action by kind. Kind 4 slides the picker's bottom layout down
 * by its own height. Kind 5 sizes the editor's drawing area and loads its frame. Every other kind
 * records the main header height and rebuilds the shared frame-category list from two built-in
 * entries plus an asset JSON file. It then refreshes the list and schedules a delayed follow-up.
 * Each branch unregisters the listener before reading sizes, so one registration yields one run.
 */
package app.layout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.activity.MainActivity;
import com.tordevik.profilepic.app.ApplicationClass;
import com.google.gson.Gson;

import kotlin.io.CloseableKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.core.HomeAction;
import app.picker.databinding.PickerBinding;
import model.FrameCategory;
import util.NullChecks;
import util.SliderHelper;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The caller must pair kind with a target of the matching activity type, since each branch
     * casts target unchecked and a mismatch throws ClassCastException.
     */
    public GlobalLayoutDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 4:
                PickPickerActivity pickerActivity = (PickPickerActivity) obj;
                PickerBinding pickerBinding = pickerActivity.binding;
                if (pickerBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                ((ConstraintLayout) pickerBinding.bottomLayout).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PickerBinding pickerBinding2 = pickerActivity.binding;
                if (pickerBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // The height is measured now, after layout, because before the first layout pass
                // it would still be zero.
                int measuredHeight = ((ConstraintLayout) pickerBinding2.bottomLayout).getMeasuredHeight();
                PickerBinding pickerBinding3 = pickerActivity.binding;
                if (pickerBinding3 != null) {
                    ((ConstraintLayout) pickerBinding3.bottomLayout).setTranslationY(measuredHeight);
                    return;
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            case 5:
                EditActivity editActivity = (EditActivity) obj;
                int editState = EditActivity.initialState;
                // Unregistering first keeps the sizes and the frame load from being recomputed on
                // every later layout pass.
                editActivity.getBinding().resizeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Width is the measured width minus 32 dp; if dpToPx(32) returns 96, a 1080 px
                // view gives 984.
                editActivity.drawingWidth = editActivity.getBinding().resizeView.getMeasuredWidth() - SliderHelper.dpToPx(32);
                int measuredHeight2 = editActivity.getBinding().resizeView.getMeasuredHeight();
                int margin = SliderHelper.dpToPx(32);
                int bottomHeight = editActivity.getBinding().bottomLayout.getHeight() + margin;
                // Height subtracts 130 dp plus the bottom bar height plus 32 dp, so 2000 − (390 +
                // 300 + 96) = 1214 when dp maps to 3 px.
                editActivity.drawingHeight = measuredHeight2 - (SliderHelper.dpToPx(130) + bottomHeight);
                // The frame load runs only after both drawing sizes are stored, so it sees the new
                // values.
                editActivity.loadFrame(editActivity.framePath);
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getBinding().headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The header is laid out by now, so its measured height is the real one.
                mainActivity.headerOffset = mainActivity.getBinding().headerLayout.getMeasuredHeight();
                try {
                    ApplicationClass applicationClass = mainActivity.applicationClass;
                    if (applicationClass == null) {
                        NullChecks.throwUninitialized("applicationClass");
                        throw null;
                    }
                    // Clearing first keeps repeated runs from duplicating categories in the shared
                    // list.
                    applicationClass.frameCategories.clear();
                    ApplicationClass applicationClass2 = mainActivity.applicationClass;
                    if (applicationClass2 == null) {
                        NullChecks.throwUninitialized("applicationClass");
                        throw null;
                    }
                    ArrayList<FrameCategory> arrayList = applicationClass2.frameCategories;
                    // The built-in categories get fixed item counts and type 0, which sets them
                    // apart from the asset entries below.
                    FrameCategory frame = new FrameCategory();
                    frame.setName("Basic");
                    frame.setDisplayName("Basic");
                    frame.prepare();
                    frame.setItemCount(53);
                    frame.type = 0;
                    arrayList.add(frame);
                    ApplicationClass applicationClass3 = mainActivity.applicationClass;
                    if (applicationClass3 == null) {
                        NullChecks.throwUninitialized("applicationClass");
                        throw null;
                    }
                    ArrayList<FrameCategory> arrayList2 = applicationClass3.frameCategories;
                    FrameCategory frame2 = new FrameCategory();
                    frame2.setName("Natural");
                    frame2.setDisplayName("Natural");
                    frame2.prepare();
                    frame2.setItemCount(44);
                    frame2.type = 0;
                    arrayList2.add(frame2);
                    // If opening or parsing fails, the catch below leaves the list holding only
                    // the two built-in entries.
                    InputStream stream = mainActivity.getAssets().open("frames.json");
                    NullChecks.checkExpression("assets.open(\"frames.json\")", stream);
                    Charset charset = StandardCharsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
                    // The reader is wrapped in a BufferedReader with an 8192-character buffer.
                    BufferedReader bufferedReader = ((Object) inputStreamReader) instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    String json;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        // The loop copies chunks until read returns -1 at end of stream.
                        while (true) {
                            int read = bufferedReader.read(buffer);
                            if (read >= 0) {
                                stringWriter.write(buffer, 0, read);
                            } else {
                                break;
                            }
                        }
                        json = stringWriter.toString();
                        NullChecks.checkExpression("buffer.toString()", json);
                    } catch (Throwable th) {
                        // close the reader, keeping the read failure as the primary cause
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    // On success the reader is closed with no pending exception.
                    CloseableKt.closeFinally(bufferedReader, null);
                    // Gson expects the file's top level to be a JSON array of category objects.
                    Object parsed = new Gson().fromJson(json, FrameCategory[].class);
                    NullChecks.checkExpression("Gson().fromJson(jsonStri…ersCategory>::class.java)", parsed);
                    for (FrameCategory category : (FrameCategory[]) parsed) {
                        // Type 1 marks categories that came from the asset file.
                        category.type = 1;
                        ApplicationClass applicationClass4 = mainActivity.applicationClass;
                        if (applicationClass4 == null) {
                            NullChecks.throwUninitialized("applicationClass");
                            throw null;
                        }
                        applicationClass4.frameCategories.add(category);
                    }
                    // The list is refreshed only after all categories are added.
                    mainActivity.refreshFrameList();
                    // The follow-up HomeAction with kind 7 runs on the main thread 2000 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new HomeAction(7, mainActivity), 2000L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Chooses which branch onGlobalLayout runs.
     */
    public final int kind;
    public final Object target;
}
