package app.editor.panels;

/**
 * Receives the category chip clicks of CategoryAdapter; EditActivity implements it.
 */
public interface CategorySelectListener {
}
