package listener;

/**
 * The owner of the photo grid (the picker activity), told of taps through MultiClickListener kind 0.
 */
public interface PhotoClickListener {
}
