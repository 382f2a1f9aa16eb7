package diskcache

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** The lock that serialises writes of one disk-cache key, with the count of threads that want it. */
class WriteLock {
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    var interestedThreads = 0
}
