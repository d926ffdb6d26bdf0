/*
 * Lays items out horizontally and changes only the smooth-scroll target offset, so the chosen item
 * ends up centred rather than merely brought into view.
 */
package com.tordevik.support.app;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list whose smooth scroll brings the chosen item to the middle.
 */
public final class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the gap between the box centre and the view centre and ignores
                // snapPreference. For a box of 0..1000 and a view of 100..300, this is 500 - 200 =
                // 300, which moves the view 300 pixels to the middle.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
