/*
 * Handles clicks for three different lists with one listener class, and the kind value set at
 * construction picks which one. For kind 0, tapping a gallery photo either returns it directly or
 * appends it to the picker activity's selection strip. For kind 1, tapping a selected photo
 * removes it from that strip and reports the removal. Any other kind applies a filter preset to
 * the editor's sticker view. Each branch first casts payload and owner to its own types, checks
 * that the holder position is valid where one is used, and only then changes lists and views.
 */
package app.picker;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.databinding.PickerBinding;
import com.tordevik.multi.picker.activity.PickPickerActivity;
import com.tordevik.profilepic.activity.EditActivity;
import com.tordevik.profilepic.sticker.MyStickerView;

import app.editor.panels.BindingViewHolder;
import app.editor.panels.FilterAdapter;
import filter.FilterSelectionListener;

import java.util.ArrayList;

import listener.PhotoClickListener;

import app.picker.model.PhotoItem;

import util.NullChecks;
import util.SliderHelper;

/**
 * payload and owner hold different types for each kind and are cast without checks, so the
 * constructor arguments must match the kind.
 */
public final class MultiClickListener implements View.OnClickListener {
    // 0: pick a gallery photo, 1: remove a selected photo, otherwise: apply a filter preset
    public final int kind;
    /**
     * Holds the PhotoAdapter for kind 0, the SelectedPhotoViewHolder for kind 1 and the
     * BindingViewHolder for every other kind.
     */
    public final Object payload;
    /**
     * Holds the tapped PhotoItem for kind 0, the PhotoSelectionAdapter for kind 1 and the
     * FilterAdapter for every other kind.
     */
    public final Object owner;

    /**
     * Nothing is computed ahead of time; every value is read from the adapters and holders at
     * click time, so the result reflects their current state.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 have their own cases, so any other integer, negative or large, is handled
        // as a filter click.
        switch (this.kind) {
            case 0:
                PhotoAdapter photoAdapter = (PhotoAdapter) this.payload;
                PhotoItem photoItem = (PhotoItem) this.owner;
                NullChecks.checkParameter("this$0", photoAdapter);
                NullChecks.checkParameter("$item", photoItem);
                PhotoClickListener clickListener = photoAdapter.listener;
                if (clickListener != null) {
                    // The adapter's listener is cast to PickPickerActivity, so a listener of any
                    // other PhotoClickListener type throws ClassCastException here.
                    PickPickerActivity pickPickerActivity = (PickPickerActivity) clickListener;
                    // In single-photo mode the tapped photo is returned at once and the selection
                    // list is never touched.
                    if (pickPickerActivity.maxPhotoCount == 1) {
                        pickPickerActivity.returnResult(photoItem);
                        return;
                    }
                    PhotoSelectionAdapter photoSelectionAdapter = pickPickerActivity.photoSelectionAdapter;
                    // If throwUninitialized ever returned, throw null would raise a
                    // NullPointerException, so this branch cannot continue either way; the same
                    // pattern follows each later uninitialized check.
                    if (photoSelectionAdapter == null) {
                        NullChecks.throwUninitialized("photoSelectionAdapter");
                        throw null;
                    }
                    // Photos are added only while the count is below maxPhotoCount; at the limit a
                    // toast shows the limit instead.
                    if (photoSelectionAdapter.getItemCount() < pickPickerActivity.maxPhotoCount) {
                        // The field is read and null-checked again rather than reusing the
                        // reference from the limit test.
                        PhotoSelectionAdapter selectionAdapter = pickPickerActivity.photoSelectionAdapter;
                        if (selectionAdapter != null) {
                            ArrayList list = selectionAdapter.selectedItems;
                            // The size read before the add is the index of the new item: with 3
                            // photos selected the new one lands at index 3, so one item is
                            // reported inserted at 3.
                            int size = list.size();
                            list.add(photoItem);
                            selectionAdapter.notifyItemRangeInserted(size, 1);
                            // Called after the add, so it runs against the enlarged list.
                            pickPickerActivity.updateItemCount();
                            PickerBinding pickerBinding = pickPickerActivity.binding;
                            if (pickerBinding != null) {
                                RecyclerView recyclerView = (RecyclerView) pickerBinding.recyclerViewSelectedList;
                                PhotoSelectionAdapter currentAdapter = pickPickerActivity.photoSelectionAdapter;
                                if (currentAdapter != null) {
                                    // Scrolls to the last item so the newly added photo is
                                    // visible.
                                    recyclerView.smoothScrollToPosition(currentAdapter.getItemCount() - 1);
                                    return;
                                } else {
                                    NullChecks.throwUninitialized("photoSelectionAdapter");
                                    throw null;
                                }
                            }
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        NullChecks.throwUninitialized("photoSelectionAdapter");
                        throw null;
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; with a limit of 5 the text reads "Limit 5
                    // images".
                    Toast.makeText(pickPickerActivity, "Limit " + pickPickerActivity.maxPhotoCount + " images", 0).show();
                    return;
                }
                // With no listener on the adapter, a photo tap does nothing.
                return;
            // Removing a selected photo; the holder supplies the position and the adapter owns the
            // list.
            case 1:
                SelectedPhotoViewHolder selectedHolder = (SelectedPhotoViewHolder) this.payload;
                PhotoSelectionAdapter removalAdapter = (PhotoSelectionAdapter) this.owner;
                NullChecks.checkParameter("$holder", selectedHolder);
                NullChecks.checkParameter("this$0", removalAdapter);
                // Position -1 means the holder has no current position, so nothing is removed.
                int holderPosition = selectedHolder.getBindingAdapterPosition();
                if (holderPosition != -1) {
                    ArrayList arrayList = removalAdapter.selectedItems;
                    // The item is looked up by position, and then removed by object rather than by
                    // index.
                    Object obj = arrayList.get(holderPosition);
                    NullChecks.checkExpression("list[pos]", obj);
                    PhotoItem removedPhoto = (PhotoItem) obj;
                    // count is read before the removal, so it is the old list size.
                    int count = removalAdapter.getItemCount();
                    arrayList.remove(removedPhoto);
                    removalAdapter.notifyItemRangeRemoved(holderPosition, 1);
                    // The changed range starts at 0 and spans count - 1 items, which equals the
                    // new size; with 4 items and a removal at 1, one item is reported removed at 1
                    // and items 0 to 2 of the remaining three are rebound.
                    removalAdapter.notifyItemRangeChanged(0, count - 1, null);
                    // The listener is told only after the list and its notifications are updated.
                    removalAdapter.removeListener.onItemSelected(removedPhoto);
                    return;
                }
                return;
            // Filter preset click; the position is checked so that filters and selectedIndex are
            // never indexed with -1.
            default:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) this.payload;
                FilterAdapter filterAdapter = (FilterAdapter) this.owner;
                NullChecks.checkParameter("$holder", bindingViewHolder);
                NullChecks.checkParameter("this$0", filterAdapter);
                if (bindingViewHolder.getBindingAdapterPosition() != -1) {
                    int position = bindingViewHolder.getBindingAdapterPosition();
                    // notifyItemChanged receives the previous selectedIndex before it is overwritten, then the new
                    // position.
                    filterAdapter.notifyItemChanged(filterAdapter.selectedIndex);
                    // With selectedIndex 2 and a tap on row 5, rows 2 and 5 are both rebound, so
                    // the old row redraws unselected and the new one redraws selected.
                    filterAdapter.selectedIndex = position;
                    filterAdapter.notifyItemChanged(position);
                    FilterSelectionListener selectionListener = filterAdapter.listener;
                    if (selectionListener != null) {
                        // The position is read again from the holder, and the same value indexes
                        // the preset string in filters.
                        int filterPosition = bindingViewHolder.getBindingAdapterPosition();
                        String str = (String) filterAdapter.filters.get(bindingViewHolder.getBindingAdapterPosition());
                        EditActivity editActivity = (EditActivity) selectionListener;
                        NullChecks.checkParameter("filterString", str);
                        // The tapped position is stored on the activity before the filter list
                        // scrolls to it.
                        editActivity.pendingPosition = filterPosition;
                        editActivity.getBinding().filterRecyclerView.smoothScrollToPosition(filterPosition);
                        MyStickerView myStickerView = editActivity.getBinding().myStickerView;
                        // Position 0 resets every setting to neutral: progress values to 50,
                        // shadows and highlights to 0.
                        if (filterPosition == 0) {
                            myStickerView.brightnessProgress = 50;
                            myStickerView.contrastProgress = 50;
                            myStickerView.saturationProgress = 50;
                            myStickerView.warmthProgress = 50;
                            myStickerView.hueProgress = 50;
                            myStickerView.vignetteProgress = 50;
                            myStickerView.sharpenProgress = 50;
                            myStickerView.shadowsValue = 0;
                            myStickerView.highlightsValue = 0;
                            // Saturation is mapped from the literal 50 while the other settings
                            // read the fields just set to 50, so every progress-based setting goes
                            // through mapProgress with the same input.
                            myStickerView.saturation = (int) SliderHelper.mapProgress(50, -100.0f, 100.0f);
                            myStickerView.brightness = (int) SliderHelper.mapProgress(myStickerView.brightnessProgress, -100.0f, 100.0f);
                            myStickerView.contrast = (int) SliderHelper.mapProgress(myStickerView.contrastProgress, -80.0f, 80.0f);
                            myStickerView.warmth = (int) SliderHelper.mapProgress(myStickerView.warmthProgress, -50.0f, 50.0f);
                            myStickerView.hue = (int) SliderHelper.mapProgress(myStickerView.hueProgress, -180.0f, 180.0f);
                            // Vignette and sharpen are copied from their progress fields unmapped,
                            // matching the preset branch.
                            myStickerView.vignette = myStickerView.vignetteProgress;
                            myStickerView.sharpen = myStickerView.sharpenProgress;
                            // The color filter is built only after all derived values are
                            // assigned, so it reads the reset values; postInvalidate then
                            // schedules a redraw of the sticker view.
                            myStickerView.filterView.setMyColorFilter(myStickerView.createColorFilter());
                            myStickerView.postInvalidate();
                        } else {
                            // Preset values are stored as a comma-separated list
                            String[] split = str.split(",");
                            // Preset fields: 0 brightness, 1 contrast, 2 saturation, 3 warmth, 4
                            // vignette, 6 shadows, 7 highlights, 8 sharpen, 9 hue. Fewer than 10
                            // fields or a non-numeric field throws.
                            myStickerView.saturationProgress = Integer.parseInt(split[2]);
                            myStickerView.brightnessProgress = Integer.parseInt(split[0]);
                            myStickerView.contrastProgress = Integer.parseInt(split[1]);
                            myStickerView.warmthProgress = Integer.parseInt(split[3]);
                            myStickerView.hueProgress = Integer.parseInt(split[9]);
                            myStickerView.vignetteProgress = Integer.parseInt(split[4]);
                            myStickerView.sharpenProgress = Integer.parseInt(split[8]);
                            myStickerView.highlightsValue = Integer.parseInt(split[7]);
                            Integer.parseInt(split[5]);
                            myStickerView.shadowsValue = Integer.parseInt(split[6]);
                            // Ranges differ by setting: saturation and brightness map to ±100,
                            // contrast ±80, warmth ±50 and hue ±180. Vignette and sharpen keep the
                            // raw progress.
                            myStickerView.saturation = (int) SliderHelper.mapProgress(myStickerView.saturationProgress, -100.0f, 100.0f);
                            myStickerView.brightness = (int) SliderHelper.mapProgress(myStickerView.brightnessProgress, -100.0f, 100.0f);
                            myStickerView.contrast = (int) SliderHelper.mapProgress(myStickerView.contrastProgress, -80.0f, 80.0f);
                            myStickerView.warmth = (int) SliderHelper.mapProgress(myStickerView.warmthProgress, -50.0f, 50.0f);
                            myStickerView.hue = (int) SliderHelper.mapProgress(myStickerView.hueProgress, -180.0f, 180.0f);
                            myStickerView.vignette = myStickerView.vignetteProgress;
                            myStickerView.sharpen = myStickerView.sharpenProgress;
                            // The filter is created after every field above is written, so parsing
                            // must finish first; a parse failure leaves the progress fields
                            // assigned before it changed while the derived values and the filter
                            // stay as they were.
                            ColorMatrixColorFilter colorFilter = myStickerView.createColorFilter();
                            myStickerView.filterView.setMyColorFilter(colorFilter);
                            myStickerView.postInvalidate();
                        }
                    }
                }
                // A click on a holder without a position, or on an adapter without a listener,
                // changes nothing.
                return;
        }
    }

    /**
     * Argument order is payload, kind, owner, and payload and owner must suit the kind.
     */
    public MultiClickListener(Object payload, int kind, Object owner) {
        // No argument is checked here; a payload or owner that does not fit the kind only fails
        // when the click casts it.
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }
}
