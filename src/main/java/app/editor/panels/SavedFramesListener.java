package app.editor.panels;

/**
 * Host of SavedFramesAdapter; SavedFragment implements it.
 */
public interface SavedFramesListener {
    void deleteSavedItem(int index, String imagePath);
}
