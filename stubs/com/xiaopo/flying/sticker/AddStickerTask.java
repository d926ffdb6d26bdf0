/*
 * Stand-in for the outside sticker library's (com.xiaopo.flying.sticker) deferred add, which no
 * registry serves. Written from the app's callers.
 */
package com.xiaopo.flying.sticker;

/** Adds a sticker to a StickerView, centred, when run (posted until the view is attached). */
public class AddStickerTask implements Runnable {

    private final StickerView view;
    private final Sticker sticker;

    public AddStickerTask(StickerView view, Sticker sticker) {
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        view.addSticker(sticker, 1);
    }
}
