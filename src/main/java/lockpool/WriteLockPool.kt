package lockpool

import diskcache.WriteLock
import java.util.ArrayDeque

/** Keeps released write locks, up to [maxSize], for reuse by later keys. */
class WriteLockPool(private val maxSize: Int) {
    private val pool = ArrayDeque<WriteLock>()

    fun offer(writeLock: WriteLock) {
        synchronized(pool) {
            if (pool.size < maxSize) pool.offer(writeLock)
        }
    }
}
