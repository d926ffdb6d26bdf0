package tabs;

/**
 * One editor tab (border, filter, colour, rotate, sticker): its title, id and icon.
 */
public final class TabItem {
    public final String title;
    public final int id;
    public final int iconRes;

    public TabItem(String title, int id, int iconRes) {
        this.title = title;
        this.id = id;
        this.iconRes = iconRes;
    }
}
