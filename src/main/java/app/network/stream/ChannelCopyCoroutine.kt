/*
 * Copies bytes from a source channel into this writer's channel through a pooled buffer, reporting
 * the running byte count after each chunk, then closes the destination with the source's close
 * cause.
 */
package app.network.stream

import buffers.BufferPools
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope

internal suspend fun WriterScope.copyChannel(
    source: ByteReadChannel,
    limit: Long?,
    listener: suspend (read: Long, total: Long) -> Unit
) {
    val buffer = BufferPools.instance.borrow()
    // A null limit reaches the listener as a total of -1.
    val maxCopied: Long = limit ?: -1
    var copied: Long = 0

    try {
        while (!source.isClosedForRead) {
            val rc = source.readAvailable(buffer, 0, buffer.size)
            if (rc < 0) break
            channel.writeFully(buffer, 0, rc)
            copied += rc
            listener(copied, maxCopied)
        }
        val cause = source.closedCause
        channel.close(cause)
        // An empty source that closed normally still reports progress once, as (0, total).
        if ((cause == null) && (copied == 0L)) listener(copied, maxCopied)
    } finally {
        // The buffer goes back to the pool even when writing or the listener throws.
        BufferPools.instance.recycle(buffer)
    }
}
