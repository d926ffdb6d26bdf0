package gesture;

/**
 * Receives the taps on the framed photo; MyStickerView hands them to the editor through it.
 */
public interface FramedImageListener {
}
