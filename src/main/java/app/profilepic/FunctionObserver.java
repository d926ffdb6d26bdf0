/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer and forwards each changed value to
 * it. equals and hashCode depend only on the wrapped function, so two wrappers around the same
 * function compare equal.
 */
package app.profilepic;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import java.util.Objects;

public final class FunctionObserver implements Observer {
	public final Function1 function;

	public FunctionObserver(Function1 listObserverFunction) {
		this.function = listObserverFunction;
	}

	@Override
	public final void onChanged(Object value) {
		this.function.invoke(value);
	}

	@Override
	public final boolean equals(Object other) {
		if ((other instanceof Observer) && (other instanceof FunctionObserver))
			return Objects.equals(this.function, ((FunctionObserver) other).function);

		return false;
	}

	@Override
	public final int hashCode() {
		return this.function.hashCode();
	}
}
