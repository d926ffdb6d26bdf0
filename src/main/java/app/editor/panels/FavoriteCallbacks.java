package app.editor.panels;

/**
 * Host of FavoriteAdapter; FavouritesFragment implements it.
 */
public interface FavoriteCallbacks {
}
