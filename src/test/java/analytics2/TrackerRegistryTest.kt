/*
 * Exercises the shared TrackerRegistry object with real trackers and a Recorder that logs what it
 * receives and fails on every event. Since listeners and the error handler live in that object,
 * each test registers its own trackers and tearDown empties them again. One test sends a screen
 * view and then removes a tracker; the other follows connectivity and user changes into a tracker.
 */
package analytics2

import android.app.Application
import app.analytics.applyUserAnalytics
import app.analytics3.BatchTracker
import app.di2.CurrencyHolder
import app.theme.ColorPalette
import app.tracking.amplitude.TrackerModule
import app.tracking.events.TrackedEvent
import com.lanbedor.api.v2.stateful.UserState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import user.Gender

/** Events reach every keyed tracker, a failing one is reported, and state changes reach them all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerRegistryTest {
    private class Recorder : TrackerModule("recorder") {
        val seen = mutableListOf<Any>()
        /**
         * The name is recorded before the throw, so the test sees both that the event arrived and
         * that its failure reached the error handler.
         */
        override fun sendEvent(data: TrackedEvent) { seen += data.name; throw IllegalStateException("down") }
        override fun onConnectivityChanged(connectivity: ColorPalette) { seen += connectivity.isOnline }
        override fun onUserChanged(data: CurrencyHolder) { seen += data }
    }

    @After fun tearDown() { TrackerRegistry.listeners.clear(); TrackerRegistry.errorHandler = null }

    @Test
    fun screenViewReachesEachTrackerAndAFailureIsReported() {
        val errors = mutableListOf<Throwable>()
        TrackerRegistry.errorHandler = { errors += it }
        val recorder = Recorder()
        for (it in arrayOf(BatchTracker("batch", 0), recorder, BatchTracker("firebase_crashlytics", 1))) TrackerRegistry.listeners[it.key] = it
        Tracker.trackScreenViewed("home")
        // A batch tracker logs the screen view as featured_viewed under the Batch tag, while the
        // recorder is given home_viewed.
        assertTrue(ShadowLog.getLogsForTag("Batch").any { it.msg.startsWith("event featured_viewed") })
        assertEquals(listOf<Any>("home_viewed"), recorder.seen)
        // Only the recorder's failure is reported; neither batch tracker raised one.
        assertEquals("down", errors.single().message)
        TrackerRegistry.setListener(false, recorder)
        assertEquals(setOf("batch", "firebase_crashlytics"), TrackerRegistry.listeners.keys)
    }

    @Test
    fun connectivityAndUserReachTheTrackers() {
        val recorder = Recorder()
        TrackerRegistry.setListener(true, recorder)
        TrackerRegistry.setDebugMode(false)
        (TrackerRegistry.config.currencyHolder as CurrencyHolder).currency = "CHF"
        applyUserAnalytics(UserState(true, "u1", null, null, null, "male", true, 0, null, null, false, null, null))
        val user = recorder.seen[1] as CurrencyHolder
        // After registering and leaving debug mode, the first thing the recorder receives is an
        // offline connectivity value; the user arrives second.
        assertEquals(false, recorder.seen[0])
        assertEquals(listOf("u1", true, Gender.Male, "CHF"), listOf(user.id, user.isLogged, user.gender, user.currency))
    }
}
