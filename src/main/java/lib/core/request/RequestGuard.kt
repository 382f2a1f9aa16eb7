package lib.core.request

import java.util.concurrent.atomic.AtomicInteger

/** Counts the older screens' requests under way: each [begin] is closed by one [end]. */
object RequestGuard {
    private val running = AtomicInteger()

    fun begin() {
        running.incrementAndGet()
    }

    /** An [end] without its [begin] leaves the count at zero. */
    fun end() {
        running.updateAndGet { if (it > 0) it - 1 else 0 }
    }
}
