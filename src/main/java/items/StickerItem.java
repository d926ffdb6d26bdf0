package items;

/**
 * One entry of the sticker panel: type 1 adds an emoji sticker, type 2 an image sticker.
 */
public final class StickerItem {
    public final String title;
    public final int type;
    public final int iconRes;

    public StickerItem(String title, int type, int iconRes) {
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
    }
}
