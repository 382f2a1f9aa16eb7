package proto

import java.io.OutputStream

/** Immutable bytes of a message field. */
class ByteString(private val bytes: ByteArray) {

    fun size(): Int = bytes.size

    /** Copies [count] bytes from [sourceOffset] into [target] at [targetOffset]. */
    fun copyTo(sourceOffset: Int, targetOffset: Int, target: ByteArray, count: Int) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, count)
    }

    /** Writes [count] bytes from [offset] to [output]. */
    fun writeTo(output: OutputStream?, offset: Int, count: Int) {
        checkNotNull(output) { "No stream to write to" }.write(bytes, offset, count)
    }
}
