/*
 * Top-level helpers for a UI layer: argument and index checks that throw with formatted messages,
 * numeric clamping and range construction, stream closing, logging of an HTTP response body,
 * Android view and typeface helpers, and a factory that picks a network observer. The functions
 * keep no shared state and can be called in any order. The position and range index checks build
 * their messages through checkNonNegativeMessage, so its wording and its negative-size rule apply
 * to them too.
 */
package app.ui.helpers

import android.graphics.Typeface
import com.google.common.base.Strings
import android.view.View
import android.content.ContextWrapper
import androidx.activity.ComponentActivity as BaseActivity
import android.widget.TextView
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import com.lanbedor.model.Amount
import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.mockito.exceptions.base.MockitoException
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import network.ConnectivityListener
import network.EmptyNetworkObserver
import network.NetworkObserver
import network.RealNetworkObserver

fun checkState(message: String, predicate: Boolean) {
    if (!predicate) throw IllegalStateException(message)
}

/** Clamps [value] to the 0..255 range. */
fun coerceColor(value: Int): Int {
    var v = value
    if (v < 0) v = 0
    if (v > 255) v = 255
    return v
}

/**
 * With no pending cause, an exception from close propagates to the caller. With a pending cause, a
 * close failure is attached to that cause as a suppressed exception, so the original error stays
 * the primary one.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

/**
 * An IOException from close is wrapped in a MockitoException that the outer catch then drops, so
 * close failures are swallowed. Any other exception type still propagates.
 */
fun closeQuietly(stream: InputStream?) {
    if (stream != null) {
        try {
            try {
                stream.close()
            } catch (e: IOException) {
                throw MockitoException("Problems closing stream: $stream", e)
            }
        } catch (e: MockitoException) {
        }
    }
}

/**
 * android.graphics.Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
 * IllegalArgumentException on text it cannot parse. The resulting ARGB int is then wrapped as a
 * Compose Color.
 */
fun parseColor(color: String): Color {
    return Color(android.graphics.Color.parseColor(color))
}

/** Returns the 5-bit segment of [value] starting at [shift]. */
fun indexSegment(value: Int, shift: Int): Int = value shr shift and 0x1f

fun Appendable.logHeader(key: String, value: String) {
    appendLine("-> $key: $value")
}

/**
 * Reads the whole remaining channel, so the body is consumed and cannot be read again by the
 * caller. The charset comes from the content type, or UTF-8 if none is given. Any read failure
 * prints the omitted placeholder between the START and END markers instead.
 */
suspend fun StringBuilder.logResponseBody(contentType: ContentType?, content: ByteReadChannel) {
    append("BODY Content-Type: $contentType")
    append('\n')
    append("BODY START")
    append('\n')
    val charset = contentType?.charset() ?: Charsets.UTF_8
    val message = try {
        content.readRemaining().readText(charset = charset)
    } catch (cause: Throwable) {
        null
    }
    append(message ?: "[response body omitted]").append("\nBODY END")
}

/**
 * The first and last bounds are swapped and the step is negated, so 2..5 yields 5, 4, 3, 2. An
 * empty range such as 5..2 becomes fromClosedRange(2, 5, -1), which is also empty.
 */
fun reversedRange(range: IntRange): IntProgression {
    return IntProgression.fromClosedRange(range.last, range.first, -range.step)
}

/**
 * The sign of the new step follows the range's own direction. For example, 1..10 with step 3 gives
 * 1, 4, 7, 10.
 */
fun withStep(range: IntRange, step: Int): IntProgression {
    val isPositive = step > 0
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
}

/**
 * Returning early avoids the overflow that to - 1 would cause at Int.MIN_VALUE. Otherwise
 * rangeUntil(0, 3) is 0..2, and from >= to gives an empty range.
 */
fun rangeUntil(from: Int, to: Int): IntRange {
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(from, to - 1)
}

/**
 * The current typeface is passed back in, so only the style changes and the font family is kept.
 */
fun TextView.setTypefaceStyle(bold: Boolean, italic: Boolean) {
    if (bold && italic) {
        setTypeface(typeface, Typeface.BOLD_ITALIC)
    } else if (bold) {
        setTypeface(typeface, Typeface.BOLD)
    } else if (italic) {
        setTypeface(typeface, Typeface.ITALIC)
    } else {
        setTypeface(typeface, Typeface.NORMAL)
    }
}

fun checkArgument(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
}

/**
 * Valid indexes are 0 until size. A negative size is reported only when the index itself is
 * non-negative. For example, index 3 with size 3 gives "index (3) must be less than size (3)".
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val msg = if (index < 0) Strings.lenientFormat("%s (%s) must not be negative", "index", index)
        else {
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
        }
        throw IndexOutOfBoundsException(msg)
    }
}

fun inflate(viewGroup: android.view.ViewGroup, layoutId: Int): android.view.View {
    val inflater = android.view.LayoutInflater.from(viewGroup.context)
    return inflater.inflate(layoutId, viewGroup, false)
}

fun checkNotNull(obj: Any?, message: String) {
    if (obj == null) throw NullPointerException(message)
}

/**
 * Unlike checkElementIndex, this check accepts index == size, which is the position just past the
 * last element.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(checkNonNegativeMessage(index, size, "index"))
    }
}

/**
 * The message names the first problem found: the start index first, then the end index, then the
 * ordering. For example, start 4, end 2, size 5 gives "end index (2) must not be less than start
 * index (4)".
 */
fun checkRangeIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        val msg = if (start < 0 || start > size) checkNonNegativeMessage(start, size, "start index")
        else if (end < 0 || end > size) checkNonNegativeMessage(end, size, "end index")
        else Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        throw IndexOutOfBoundsException(msg)
    }
}

/**
 * Only builds the message text. A negative size throws IllegalArgumentException instead of
 * returning a message.
 */
fun checkNonNegativeMessage(index: Int, size: Int, desc: String): String {
    if (index < 0) return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
    if (size < 0) throw IllegalArgumentException("negative size: $size")
    return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

// --- Number Utils ---
fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

fun Long.coerceNonNegative(): Long = if (this < 0) 0L else this

/**
 * Comparisons with NaN are false, so minFloat(a, NaN) returns a; maxFloat behaves the same way.
 */
fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

/**
 * Bounds are checked before the value, so min > max throws even if the value lies between them.
 * When min == max, the result is that single bound.
 */
fun coerceInDouble(value: Double, min: Double, max: Double): Double {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (value < min) return min
    if (value > max) return max
    return value
}

fun Float.coerceIn(min: Float, max: Float): Float {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

fun Int.coerceIn(min: Int, max: Int): Int {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

fun Long.coerceIn(min: Long, max: Long): Long {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

/**
 * An empty range, where start is greater than endInclusive, throws before any comparison is made.
 */
fun Float.coerceIn(range: ClosedFloatingPointRange<Float>): Float {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

/**
 * A real observer is used only when the connectivity service exists and the permission check
 * returns 0, the granted value. If constructing it throws any Exception, the no-op
 * EmptyNetworkObserver is used instead.
 */
fun createNetworkObserver(context: Context, listener: ConnectivityListener): NetworkObserver {
    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
    if (connectivityManager != null &&
        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
    ) {
        return try {
            RealNetworkObserver(connectivityManager, listener)
        } catch (e: Exception) {
            EmptyNetworkObserver()
        }
    }
    return EmptyNetworkObserver()
}

/**
 * Looks at the view's context, then one level of ContextWrapper base context, then the root view's
 * context. Activities wrapped more deeply than that are not found, and the function returns null.
 */
fun findActivity(view: View): BaseActivity? {
    val context = view.context
    if (context is BaseActivity) return context
    if (context is ContextWrapper) {
        val base = context.baseContext
        if (base is BaseActivity) return base
    }
    val rootContext = view.rootView.context
    if (rootContext is BaseActivity) return rootContext
    return null
}
