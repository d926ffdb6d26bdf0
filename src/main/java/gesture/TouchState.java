/*
 * Follows the first two pointers of a touch stream and turns their relative motion into per-move
 * rotation steps for a RotateGestureListener. Down and up events update the two tracked pointer
 * ids and the dragging flag. Each move with both pointers present stores the vector between them.
 * From the second such move on, it sets rotation and calls the listener, which reads rotation back
 * from this object. Events must arrive in stream order, beginning with ACTION_DOWN.
 */
package gesture;

import android.view.MotionEvent;

/** Touch state data structure. */
public final class TouchState {
    public final RotateGestureListener listener;
    /**
     * -1 marks an empty slot. findPointerIndex then returns a negative index, so moves are ignored
     * until both slots hold pointers.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    /**
     * False until a move has stored a baseline vector in start. It is cleared whenever the tracked
     * pair changes, so no turn is measured across two different pairs.
     */
    public boolean dragging;
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float rotation;

    public TouchState(RotateGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Follows the first two pointers. While both are down, every move reports to the listener the
     * angle in degrees that the line between them turned since the last move (start holds the
     * previous line, last the current one).
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(0);
                secondPointerId = -1;
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (secondPointerId == -1) {
                    secondPointerId = event.getPointerId(event.getActionIndex());
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int first = event.findPointerIndex(firstPointerId);
                int second = event.findPointerIndex(secondPointerId);
                if (first < 0 || second < 0) break;
                lastX = event.getX(second) - event.getX(first);
                lastY = event.getY(second) - event.getY(first);
                if (dragging) {
                    float degrees = (float) Math.toDegrees(Math.atan2(lastY, lastX) - Math.atan2(startY, startX));
                    // Wraps the difference into the range -180 to 180. Going from 170 to -170
                    // degrees gives -340, which becomes 20.
                    rotation = degrees > 180 ? degrees - 360 : degrees < -180 ? degrees + 360 : degrees;
                    listener.onRotate(this);
                }
                startX = lastX;
                startY = lastY;
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int lifted = event.getPointerId(event.getActionIndex());
                if (lifted == firstPointerId || lifted == secondPointerId) {
                    // When the first pointer lifts, the second takes its slot. One pointer is then
                    // tracked until another goes down.
                    if (lifted == firstPointerId) firstPointerId = secondPointerId;
                    secondPointerId = -1;
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                firstPointerId = -1;
                secondPointerId = -1;
                dragging = false;
                break;
        }
        return true;
    }
}
