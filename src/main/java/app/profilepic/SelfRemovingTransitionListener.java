/*
 * Transition listener that detaches itself from the transition when that transition ends, so it is
 * not called on later runs. Each mode value, the 0 to 2 passed by the preview tabs or any other,
 * takes the same removal path, and the other callbacks do nothing.
 */
package app.profilepic;

import android.transition.Transition;

public final class SelfRemovingTransitionListener implements Transition.TransitionListener {
	public final int mode;

	public SelfRemovingTransitionListener(int mode) {
		this.mode = mode;
	}

	@Override
	public void onTransitionStart(Transition transition) {
	}

	@Override
	public void onTransitionEnd(Transition transition) {
		switch (mode) {
			case 0:
				// A null transition is skipped instead of being dereferenced.
				if (transition != null) transition.removeListener(this);
				break;

			case 1:
				if (transition != null) transition.removeListener(this);
				break;

			default:
				if (transition != null) transition.removeListener(this);
				break;
		}

	}

	@Override
	public void onTransitionCancel(Transition transition) {
	}

	@Override
	public void onTransitionPause(Transition transition) {
	}

	@Override
	public void onTransitionResume(Transition transition) {
	}

}
