/*
 * Reads several sources as one InputStream. Mode 0 opens each File of an enumeration as a
 * FileInputStream and reads it to its end before opening the next. Mode 1 forwards to a wrapped
 * stream. Both modes share source and current but store different types in them: the enumeration
 * and the open file, or the wrapped stream and the handle. Each method therefore casts them
 * according to mode.
 */
package app.extractor

import Lg.f_2
import a0.g_2
import io.ktor.utils.io.jvm.javaio.i_2
import app.call.b_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Enumeration

/**
 * Mode 0 reads the files of an enumeration one after another as a single stream;
 * mode 1 forwards to a wrapped stream and releases its handle on close.
 */
class ConcatenatedInputStream private constructor(
    private val mode: Int,
    private val source: Any,
    private var current: Any?,
) : InputStream() {
    constructor(enumeration: Enumeration<*>) : this(0, enumeration, null) {
        // Opens the first file at once. An empty enumeration leaves current null, so every read
        // returns -1 straight away.
        advance()
    }

    constructor(stream: i_2, handle: f_2) : this(1, stream, handle)

    fun advance() {
        (current as FileInputStream?)?.close()
        val es = source as Enumeration<*>
        if (es.hasMoreElements()) {
            current = FileInputStream(es.nextElement() as File)
        } else {
            current = null
        }
    }

    override fun available(): Int {
        if (mode != 1) {
            return super.available()
        }

        val stream = source as InputStream
        return stream.available()
    }

    override fun read(): Int {
        if (mode != 0) {
            val stream = source as InputStream
            return stream.read()
        }

        var stream: FileInputStream?
        while (current.also { stream = it as FileInputStream? } != null) {
            val b = stream!!.read()
            // The end of one file moves on to the next, so empty files are skipped: files of 2, 0
            // and 3 bytes yield 5 bytes, then -1.
            if (b != -1) {
                return b
            }
            advance()
        }
        return -1
    }

    @Throws(IOException::class)
    override fun close() {
        if (mode != 0) {
            super.close()
            val stream = source as InputStream
            stream.close()
            val handle = current as f_2
            // This call on the handle runs only after the wrapped stream has been closed.
            g_2.s((handle.a as b_2).e())
            return
        }

        super.close()
        current?.also {
            val stream = it as FileInputStream
            stream.close()
            current = null
        }
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (mode != 0) {
            val stream = source as InputStream
            return stream.read(b, off, len)
        }

        while (current != null) {
            // Bounds are checked only while a file is still open. In that state a zero length
            // returns 0 rather than -1.
            if ((off or len) < 0 || len > b.size - off) {
                throw IndexOutOfBoundsException()
            } else if (len == 0) {
                return 0
            }
            val n = (current as FileInputStream).read(b, off, len)
            if (n > 0) {
                return n
            }
            advance()
        }
        return -1
    }
}
