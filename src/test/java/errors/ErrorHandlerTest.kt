/*
 * Calls ErrorHandler.handleError with several throwables and a display lambda that records each
 * message, then checks the returned codes and what was shown. AppResources is given the
 * application's resources before each test.
 */
package errors

import android.app.Application
import app.resources.AppResources
import com.lanbedor.shared.error.exception.InternalException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/** Each error becomes a code and, unless it is a cancellation, a message shown to the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlerTest {
    /**
     * Collects every message handed to the display lambda; JUnit makes a new instance per test, so
     * each test starts with an empty list.
     */
    private val shown = mutableListOf<String>()

    @Before fun setUp() {
        AppResources.resources = RuntimeEnvironment.getApplication().resources
    }

    @Test
    fun errorsMapToTheirCodeAndUserMessage() {
        // A network failure maps to NET-0 and an unexpected exception to UNKNOWN, while an
        // InternalException keeps its own code and user message.
        assertEquals("NET-0", ErrorHandler.handleError(UnknownHostException("host")) { shown += it })
        assertEquals("UNKNOWN", ErrorHandler.handleError(IllegalStateException("boom")) { shown += it })
        assertEquals("CBE-4", ErrorHandler.handleError(InternalException("CBE-4", "not logged", "Please log in", null, true)) { shown += it })
        assertEquals(
            listOf(
                "No internet connection. Please check your network and try again.",
                "Something went wrong. Please try again.",
                "Please log in",
            ),
            shown,
        )
    }

    @Test
    fun cancellationsAreNotShownAndADisplayFailureIsSwallowed() {
        assertEquals("UNKNOWN", ErrorHandler.handleError(CancellationException("left")) { shown += it })
        // A cancellation given as the cause is treated the same way: code UNKNOWN and no message.
        assertEquals("UNKNOWN", ErrorHandler.handleError(RuntimeException(CancellationException())) { shown += it })
        assertEquals(emptyList<String>(), shown)
        // Here the display lambda throws, and handleError must still return OOM rather than pass
        // the failure on.
        assertEquals("OOM", ErrorHandler.handleError(OutOfMemoryError()) { error("no window") })
    }
}
