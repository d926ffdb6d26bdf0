package app.random;

import platform.PlatformSupport;

public abstract class RandomSource {

    /**
     * Declared before shared, which works only because DelegatingSource reads shared when
     * nextValue runs, not at construction.
     */
    public static final DelegatingSource DEFAULT = new DelegatingSource();

    // Random source supplied by the platform; DEFAULT delegates to it.
    public static final RandomSource shared = PlatformSupport.INSTANCE.defaultRandom();

    public abstract int nextValue();
}
