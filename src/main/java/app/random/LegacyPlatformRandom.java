package app.random;

import java.util.Random;

/**
 * The random source for API levels below 34: one java.util.Random per thread.
 */
final class LegacyPlatformRandom extends AbstractPlatformRandom {
    private final ThreadLocal<Random> local = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return local.get();
    }
}
