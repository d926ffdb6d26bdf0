package app.editor.panels;

/**
 * Receives the emoji clicks of SymbolAdapter; EditActivity implements it.
 */
public interface SymbolListener {
}
