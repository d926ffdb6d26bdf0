package filter;

/**
 * Receives the filter preset clicks of FilterAdapter; EditActivity implements it.
 */
public interface FilterSelectionListener {
}
