package app.random;

import com.google.android.gms.internal.measurement.u1_2;

import java.util.Random;

import storage.Storage;

/**
 * Returns the Random kept in storage; the cast throws ClassCastException if storage holds anything
 * else.
 */
public final class RandomHolder extends RandomSupplier {

    public final Storage storage = new Storage(8);

    @Override
    public final Random getRandom() {
        Object implStorage = this.storage.get();
        u1_2.e("implStorage.get()", implStorage);
        return (Random) implStorage;
    }
}
