/*
 * Serves random numbers from the calling thread's ThreadLocalRandom, fetched anew on every call.
 */
package app.random2

import app.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Returns a value from from inclusive to until exclusive; ThreadLocalRandom throws
     * IllegalArgumentException when from is not below until.
     */
    public override fun nextIntRange(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    public override fun nextLongBelow(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    public fun nextLongFromZero(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(0L, until)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
