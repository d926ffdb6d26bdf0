package app.editor.panels;

/**
 * Receives the frame clicks of FrameAdapter; EditActivity implements it.
 */
public interface FrameSelectListener {
}
