package borders;

/**
 * One frame thumbnail of a category page: its url and whether it needs the pro upgrade.
 */
public final class BorderItem {
    public final String url;
    public final boolean pro;

    public BorderItem(String url, boolean pro) {
        this.url = url;
        this.pro = pro;
    }
}
