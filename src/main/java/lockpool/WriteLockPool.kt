package lockpool

import diskcache.WriteLock
import java.util.ArrayDeque

/** Keeps released write locks, up to [maxSize], so that later keys reuse them. */
class WriteLockPool(private val maxSize: Int) {
    private val pool = ArrayDeque<WriteLock>()

    fun obtain(): WriteLock = synchronized(pool) { pool.poll() } ?: WriteLock()

    fun offer(writeLock: WriteLock) {
        synchronized(pool) {
            if (pool.size < maxSize) pool.offer(writeLock)
        }
    }
}
