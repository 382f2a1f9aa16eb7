@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dates.DateFormatPattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Helpers the screens and hand-written coroutine frames share. */
object ComposeHelpers {
    /** Rethrows the failure a frame was resumed with; a plain value passes. */
    @JvmStatic
    fun throwIfFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /** Whether the screen is in the foreground (RESUMED). */
    @JvmStatic
    fun isResumed(owner: LifecycleOwner): Boolean = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Runs [block] in the owner's scope as soon as (or once) it is resumed. */
    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: () -> Unit): Job =
        owner.lifecycleScope.launch(block = owner.LifecycleBlockLauncher(block))

    /** Milliseconds since the epoch of an ISO 8601 date with offset, or null when it does not parse. */
    @JvmStatic
    fun parseIsoDateMillis(date: String): Long? = try {
        SimpleDateFormat(DateFormatPattern.ISO_8601_TIMEZONE.value, Locale.US).parse(date)?.time
    } catch (e: ParseException) {
        null
    }
}
