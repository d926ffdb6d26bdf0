package app.editor.panels;

/**
 * Receives the clicks of the sticker panel (TabAdapter); EditActivity implements it.
 */
public interface TabListener {
}
