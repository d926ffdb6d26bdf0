package app.editor.panels;

/**
 * Receives the editor tab choice (border, filter, colour, rotate, sticker).
 */
public interface EditFilterCallback {
    void onEditFragmentSelected(int id, int position);
}
