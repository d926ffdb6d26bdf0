/*
 * Handles the picker screen's buttons, and the action number given at construction picks the
 * behaviour. Action 0 opens a bottom sheet listing image sources found on the device. Action 1
 * returns the selected photos to the caller and finishes. Action 2 opens a reorder grid over a
 * copy of the selection. Actions 3 and 4 close that grid through hideReorderPanel. Any other value
 * asks before clearing the selection. Each branch reads or writes fields of the shared
 * PickPickerActivity. Actions 1, 2 and the default throw unless photoSelectionAdapter is set, and
 * action 2 also needs binding. Action 2 is the one that assigns touchHelperListGrid for
 * GridItemListener.
 */
package app.picker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClearAllListener;
import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.layout.ListBinding;
import app.picker.databinding.PickerBinding;
import app.picker.model.ImageQuery;
import app.picker.model.PhotoItem;
import app.picker.model.PickerConfig;
import app.picker.model.PickerOption;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import util.NullChecks;

public final class PickerClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Values 0 to 4 have their own cases, and every other value falls to
     * the clear-all confirmation.
     */
    public final int action;
    public final PickPickerActivity activity;

    public PickerClickListener(PickPickerActivity pickPickerActivity, int i) {
        this.action = i;
        this.activity = pickPickerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = action;
        PickPickerActivity pickPickerActivity = activity;
        switch (i) {
            case 0:
                int i2 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                // The sheet layout is inflated with no parent and no attach. Its root is cast
                // straight to RecyclerView and becomes the dialog's whole content view.
                View rootView = pickPickerActivity.getLayoutInflater().inflate(R.layout.photo_picker_bottom_sheet, null, false);
                // Guards the cast below. A missing root view fails here with a named
                // NullPointerException.
                if (rootView == null) {
                    throw new NullPointerException("rootView");
                }
                RecyclerView recyclerView = (RecyclerView) rootView;
                // Theme mode 0 gives the dark background and any other mode gives white. The
                // accent color passed to the adapter later uses the opposite pair, so text
                // contrasts with the background.
                recyclerView.setBackgroundColor(pickPickerActivity.themeMode == 0 ? pickPickerActivity.primaryDarkColor : pickPickerActivity.whiteColor);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(pickPickerActivity);
                bottomSheetDialog.setContentView(recyclerView);
                Context applicationContext = pickPickerActivity.getApplicationContext();
                NullChecks.checkExpression("applicationContext", applicationContext);
                // Holds the com.google.android.apps.photos entry if one is found. If several
                // resolvers match that package, each overwrites the last, so only the final one is
                // kept.
                PickerOption pickerOption = null;
                ArrayList options = new ArrayList();
                String recentName = pickPickerActivity.getString(R.string.photo_picker_recent);
                NullChecks.checkExpression("getString(R.string.photo_picker_recent)", recentName);
                String recentLabel = pickPickerActivity.getString(R.string.photo_picker_recent_photos);
                NullChecks.checkExpression("getString(R.string.photo_picker_recent_photos)", recentLabel);
                Context applicationContext2 = pickPickerActivity.getApplicationContext();
                // The first entry is the built-in recent-photos option. Its component is null,
                // unlike the app entries added below, which each carry a ComponentName.
                options.add(new PickerOption(recentName, recentLabel, null, ContextCompat.getDrawable(applicationContext2, R.drawable.photo_picker_image)));
                // Records how many fixed entries lead the list, here 1. This value is both the
                // insert position for the Photos entry and the count handed to PackageAdapter.
                pickPickerActivity.pendingIndex = options.size();
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setAction("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // API 33 and newer need the ResolveInfoFlags overload, and older versions use the
                // int-flag overload. Both loops apply identical filtering.
                if (Build.VERSION.SDK_INT >= 33) {
                    List<ResolveInfo> resolveInfos = pickPickerActivity.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0));
                    NullChecks.checkExpression("{\n            packageMan\u2026nfoFlags.of(0))\n        }", resolveInfos);
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        // Activities belonging to this app are never listed.
                        if (!Objects.equals(resolveInfo.activityInfo.packageName, pickPickerActivity.getPackageName())) {
                            if (Objects.equals(resolveInfo.activityInfo.packageName, "com.google.android.apps.photos")) {
                                String photosPackage = resolveInfo.activityInfo.packageName;
                                NullChecks.checkExpression("r.activityInfo.packageName", photosPackage);
                                String photosLabel = resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString();
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                pickerOption = new PickerOption(photosPackage, photosLabel, new ComponentName(activityInfo.packageName, activityInfo.name), resolveInfo.activityInfo.loadIcon(pickPickerActivity.getPackageManager()));
                            } else if (!Objects.equals(resolveInfo.activityInfo.packageName, "com.android.fallback") || !Objects.equals(resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString(), "Unsupported action")) {
                                // Reached for every other package except the com.android.fallback
                                // entry whose label is exactly "Unsupported action". A fallback
                                // entry with any other label is still listed.
                                String packageName = resolveInfo.activityInfo.packageName;
                                NullChecks.checkExpression("r.activityInfo.packageName", packageName);
                                String label = resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString();
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                options.add(new PickerOption(packageName, label, new ComponentName(activityInfo.packageName, activityInfo.name), resolveInfo.activityInfo.loadIcon(pickPickerActivity.getPackageManager())));
                            }
                        }
                    }
                } else {
                    List<ResolveInfo> resolveInfos = pickPickerActivity.getPackageManager().queryIntentActivities(intent, 0);
                    NullChecks.checkExpression("{\n            @Suppress(\u2026ties(intent, 0)\n        }", resolveInfos);
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        if (!Objects.equals(resolveInfo.activityInfo.packageName, pickPickerActivity.getPackageName())) {
                            if (Objects.equals(resolveInfo.activityInfo.packageName, "com.google.android.apps.photos")) {
                                String photosPackage = resolveInfo.activityInfo.packageName;
                                NullChecks.checkExpression("r.activityInfo.packageName", photosPackage);
                                String photosLabel = resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString();
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                pickerOption = new PickerOption(photosPackage, photosLabel, new ComponentName(activityInfo.packageName, activityInfo.name), resolveInfo.activityInfo.loadIcon(pickPickerActivity.getPackageManager()));
                            } else if (!Objects.equals(resolveInfo.activityInfo.packageName, "com.android.fallback") || !Objects.equals(resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString(), "Unsupported action")) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                NullChecks.checkExpression("r.activityInfo.packageName", packageName);
                                String label = resolveInfo.activityInfo.loadLabel(pickPickerActivity.getPackageManager()).toString();
                                ActivityInfo activityInfo = resolveInfo.activityInfo;
                                options.add(new PickerOption(packageName, label, new ComponentName(activityInfo.packageName, activityInfo.name), resolveInfo.activityInfo.loadIcon(pickPickerActivity.getPackageManager())));
                            }
                        }
                    }
                }
                // Google Photos is placed right after the built-in entries
                if (pickerOption != null) {
                    // Example: with resolvers A, Photos, B in that order, the loop leaves [Recent,
                    // A, B], and inserting at index 1 gives [Recent, Photos, A, B].
                    options.add(pickPickerActivity.pendingIndex, pickerOption);
                }
                int selectedCount = pickPickerActivity.pendingIndex;
                int accentColor = pickPickerActivity.themeMode == 0 ? pickPickerActivity.whiteColor : pickPickerActivity.primaryDarkColor;
                // The adapter receives the options, the fixed-entry count, the accent color and a
                // holder pairing the sheet with the activity.
                PackageAdapter packageAdapter = new PackageAdapter(pickPickerActivity, options, selectedCount, accentColor, new PickerDialogHolder(bottomSheetDialog, pickPickerActivity));
                recyclerView.setLayoutManager(new LinearLayoutManager(pickPickerActivity));
                recyclerView.setAdapter(packageAdapter);
                // The sheet is shown first, and its window width is adjusted only afterwards.
                bottomSheetDialog.show();
                Context applicationContext3 = pickPickerActivity.getApplicationContext();
                NullChecks.checkExpression("applicationContext", applicationContext3);
                // Any exception while measuring or resizing is caught and ignored. The sheet then
                // stays open at its default width.
                try {
                    DisplayMetrics displayMetrics = applicationContext3.getResources().getDisplayMetrics();
                    // Physical size comes from pixels divided by dots per inch on each axis.
                    float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
                    float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
                    double heightValue = heightInches;
                    // Narrow the sheet on screens with a diagonal of 6.5 inches or more
                    double dSqrt = Math.sqrt(heightValue * heightValue + widthInches * widthInches);
                    // Example: at 1080x2400 pixels and 400 dpi on both axes, width is 2.7 in and
                    // height 6.0 in. That gives a diagonal of about 6.58 in, so the sheet is
                    // narrowed.
                    if (dSqrt >= 6.5d && bottomSheetDialog.getWindow() != null) {
                        Window window = bottomSheetDialog.getWindow();
                        Objects.requireNonNull(window);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        NullChecks.checkExpression("this.window!!.attributes", attributes);
                        // 65% of the display width: 1080 pixels gives 702.
                        attributes.width = (int) (applicationContext3.getResources().getDisplayMetrics().widthPixels * 0.65f);
                        Window window2 = bottomSheetDialog.getWindow();
                        Objects.requireNonNull(window2);
                        window2.setAttributes(attributes);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                int i9 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                // Returning the result needs the selection adapter. A null adapter ends the click
                // with an exception.
                PhotoSelectionAdapter photoSelectionAdapter = pickPickerActivity.photoSelectionAdapter;
                if (photoSelectionAdapter == null) {
                    NullChecks.throwUninitialized("photoSelectionAdapter");
                    throw null;
                }
                ArrayList arrayList2 = photoSelectionAdapter.selectedItems;
                ArrayList<String> arrayList3 = new ArrayList<>();
                int size = arrayList2.size();
                for (int i10 = 0; i10 < size; i10++) {
                    // Each URI is converted with String.valueOf, so a null uri becomes the text
                    // "null" rather than failing.
                    arrayList3.add(String.valueOf(((PhotoItem) arrayList2.get(i10)).uri));
                }
                // resultDelivered is set and any running loadTask is cancelled before the result
                // is posted. A null loadTask is simply skipped.
                pickPickerActivity.resultDelivered = true;
                ImageQuery imageQuery = pickPickerActivity.loadTask;
                if (imageQuery != null) {
                    imageQuery.cancel();
                }
                Intent intent2 = new Intent();
                intent2.putStringArrayListExtra("KEY_DATA_RESULT", arrayList3);
                // The parcelable extra gets a copy of the list because the original list is
                // cleared a few steps later. The string list is already a separate list.
                intent2.putParcelableArrayListExtra("KEY_LIST_RESULT", new ArrayList(arrayList2));
                // -1 is RESULT_OK.
                pickPickerActivity.setResult(-1, intent2);
                pickPickerActivity.finish();
                int size2 = arrayList2.size();
                // The row count is taken before clearing, so the removal notice covers every
                // selected row and the adapter and list stay in step.
                photoSelectionAdapter.notifyItemRangeRemoved(0, size2);
                arrayList2.clear();
                return;
            case 2:
                int i11 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                PickerBinding pickerBinding = pickPickerActivity.binding;
                if (pickerBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // The grid panel is made VISIBLE before its slide-in animation starts, so the
                // animation plays on a shown view.
                View linearLayout = (LinearLayout) ((ListBinding) pickerBinding.listOfGrid).listOfGrid;
                NullChecks.checkExpression("binding.listOfGrid.layoutListToGrid", linearLayout);
                linearLayout.setVisibility(0);
                Animation animationLoadAnimation = AnimationUtils.loadAnimation(pickPickerActivity.getApplicationContext(), R.anim.slide_in_bottom);
                animationLoadAnimation.setAnimationListener(new EditPanelAnimationListener(linearLayout, 1));
                linearLayout.startAnimation(animationLoadAnimation);
                Context applicationContext4 = pickPickerActivity.getApplicationContext();
                NullChecks.checkExpression("applicationContext", applicationContext4);
                PhotoSelectionAdapter photoSelectionAdapter2 = pickPickerActivity.photoSelectionAdapter;
                if (photoSelectionAdapter2 == null) {
                    NullChecks.throwUninitialized("photoSelectionAdapter");
                    throw null;
                }
                ArrayList arrayList4 = photoSelectionAdapter2.selectedItems;
                // The reorder adapter works on a copy of selectedItems, so moving items in the
                // grid does not reorder the selection list itself.
                pickPickerActivity.photoReorderAdapter = new PhotoReorderAdapter(applicationContext4, new ArrayList(arrayList4), new GridItemListener(pickPickerActivity));
                PickerBinding pickerBinding2 = pickPickerActivity.binding;
                if (pickerBinding2 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView2 = (RecyclerView) ((ListBinding) pickerBinding2.listOfGrid).recyclerViewListGrid;
                // The column count comes from PickerConfig.columnCount().
                recyclerView2.setLayoutManager(new GridLayoutManager(pickPickerActivity, PickerConfig.columnCount()));
                PhotoReorderAdapter photoReorderAdapter = pickPickerActivity.photoReorderAdapter;
                if (photoReorderAdapter == null) {
                    NullChecks.throwUninitialized("photoReorderAdapter");
                    throw null;
                }
                // The drag callback wraps the reorder adapter, so it needs photoReorderAdapter to
                // be set just above.
                PhotoReorderCallback photoReorderCallback = new PhotoReorderCallback(photoReorderAdapter);
                ItemTouchHelper dragHelper = new ItemTouchHelper(photoReorderCallback);
                // Stored on the activity so that GridItemListener.startDrag can start drags from
                // grid items.
                pickPickerActivity.touchHelperListGrid = dragHelper;
                PickerBinding pickerBinding3 = pickPickerActivity.binding;
                if (pickerBinding3 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // The helper is attached to the same RecyclerView that receives the reorder
                // adapter next.
                dragHelper.attachToRecyclerView((RecyclerView) ((ListBinding) pickerBinding3.listOfGrid).recyclerViewListGrid);
                PickerBinding pickerBinding4 = pickPickerActivity.binding;
                if (pickerBinding4 == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView3 = (RecyclerView) ((ListBinding) pickerBinding4.listOfGrid).recyclerViewListGrid;
                PhotoReorderAdapter photoReorderAdapter2 = pickPickerActivity.photoReorderAdapter;
                if (photoReorderAdapter2 != null) {
                    recyclerView3.setAdapter(photoReorderAdapter2);
                    return;
                } else {
                    NullChecks.throwUninitialized("photoReorderAdapter");
                    throw null;
                }
            case 3:
                int i12 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                // Closes the reorder panel. This and the next action differ only in the flag
                // passed to hideReorderPanel.
                pickPickerActivity.hideReorderPanel(false);
                return;
            case 4:
                int i13 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                pickPickerActivity.hideReorderPanel(true);
                return;
            default:
                int i14 = PickPickerActivity.DEFAULT_MODE;
                NullChecks.checkParameter("this$0", pickPickerActivity);
                PhotoSelectionAdapter photoSelectionAdapter3 = pickPickerActivity.photoSelectionAdapter;
                if (photoSelectionAdapter3 == null) {
                    NullChecks.throwUninitialized("photoSelectionAdapter");
                    throw null;
                }
                // The confirmation appears only when the selection has at least one item. With an
                // empty selection the click does nothing.
                if (photoSelectionAdapter3.getItemCount() > 0) {
                    MaterialAlertDialogBuilder confirmDialogBuilder = new MaterialAlertDialogBuilder(pickPickerActivity, pickPickerActivity.dialogTheme);
                    confirmDialogBuilder.setTitle(pickPickerActivity.getString(R.string.photo_picker_clear_all_selected));
                    confirmDialogBuilder.setMessage(pickPickerActivity.getString(R.string.photo_picker_clear_all_warn));
                    // The positive button clears through ClearAllListener with mode 2. The
                    // negative button uses DialogDismissListener(0), which only dismisses the
                    // dialog.
                    ClearAllListener clearAllListener = new ClearAllListener(pickPickerActivity, 2);
                    confirmDialogBuilder.setPositiveButton(R.string.photo_picker_clear_all, clearAllListener);
                    DialogDismissListener dialogDismissListener = new DialogDismissListener(0);
                    confirmDialogBuilder.setNegativeButton(R.string.photo_picker_no, dialogDismissListener);
                    confirmDialogBuilder.create().show();
                    return;
                }
                return;
        }
    }
}
