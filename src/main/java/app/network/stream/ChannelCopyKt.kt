/*
 * Starts a writer coroutine that copies this read channel into a new channel and returns that
 * channel, and unwraps chains of cancellation exceptions down to their first other cause.
 */
package app.network.stream

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import pool.SimplePool

val bufferPool = SimplePool(2)

val ioBufferPool = SimplePool(2)

val sinkPool = SimplePool(2)

val sourcePool = SimplePool(2)

val packetPool = SimplePool(2)

fun ByteReadChannel.copyTo(
    context: CoroutineContext,
    limit: Long?,
    listener: suspend (read: Long, total: Long) -> Unit
) = GlobalScope.writer(context, autoFlush = true) {
    copyChannel(this@copyTo, limit, listener)
}.channel

fun Throwable.rootCause(): Throwable {
    var e: Throwable? = this
    while (e is CancellationException) {
        // A self-referencing cause cannot be unwrapped further.
        if (e == e.cause) return this
        e = e.cause
    }

    // If the chain ends in a null cause, the original throwable is returned instead.
    return e ?: this
}
