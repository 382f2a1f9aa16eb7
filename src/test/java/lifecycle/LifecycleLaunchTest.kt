/*
 * Checks ComposeHelpers.launchInLifecycle with a hand-made LifecycleOwner whose state the test
 * sets directly, reading the block's run count before and after the owner reaches RESUMED.
 */
package lifecycle

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Work launched for a screen waits until the screen is in the foreground. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleLaunchTest {
    /**
     * A bare owner whose registry the test drives, with no activity behind it.
     */
    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun blockRunsOnceTheScreenIsResumed() {
        val screen = Screen().apply { registry.currentState = Lifecycle.State.CREATED }
        var runs = 0
        ComposeHelpers.launchInLifecycle(screen) { runs++ }
        // Idling the main looper gives any launched work its chance to run, so zero runs shows the
        // block waited.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, runs)
        screen.registry.currentState = Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }
}
