package gesture;

/** Touch state data structure. */
public final class TouchState {
    public final com.bumptech.glide.c_2 listener;
    /**
     * A value of -1 means no pointer is tracked in that slot.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public boolean dragging;
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float rotation;

    public TouchState(RotateGestureListener listener) {
        this.listener = listener;
    }
}
