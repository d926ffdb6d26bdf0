package app.profilepic;

/**
 * The host of the Favourite page, which opens or downloads the frames chosen there; MainActivity
 * implements it.
 */
public interface FavoriteHost {
}
