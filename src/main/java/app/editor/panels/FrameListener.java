package app.editor.panels;

/**
 * Opens a frame of the home pager in the editor; MainActivity implements it.
 */
public interface FrameListener {
    void openEditor(String framePath, String categoryName, int frameCount, int framePro, int framePos, int isCustom);
}
