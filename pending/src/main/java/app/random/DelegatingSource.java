package app.random;

import java.io.Serializable;

/**
 * Forwards every call to RandomSource.shared, so DEFAULT yields whatever the platform source
 * yields.
 */
public final class DelegatingSource
        extends RandomSource
        implements Serializable {

    @Override
    public final int nextValue() {
        return shared.nextValue();
    }
}
