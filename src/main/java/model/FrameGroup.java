package model;

import java.util.ArrayList;

import borders.BorderItem;

/**
 * One page of the home frame pager: a category and its frame thumbnails.
 */
public final class FrameGroup {
    public final FrameCategory category;
    public final ArrayList<BorderItem> frames;

    public FrameGroup(FrameCategory category, ArrayList<BorderItem> frames) {
        this.category = category;
        this.frames = frames;
    }
}
