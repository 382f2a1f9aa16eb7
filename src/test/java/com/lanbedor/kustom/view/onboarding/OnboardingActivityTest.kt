package com.lanbedor.kustom.view.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanbedor.kustom.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The editor's onboarding: done tells its caller it was completed; back leaves it cancelled. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    /** The manifest's App registers trackers process-wide; the tests after this one start from none. */
    @After
    fun reset() = JobSteps.clearProcessState()

    private fun start(): OnboardingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java)
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
    }

    @Test
    fun doneCompletesAndBackCancels() {
        val done = start()
        done.findViewById<View>(R.id.done_button).performClick()
        assertTrue(done.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)

        val back = start()
        back.findViewById<View>(R.id.back_button).performClick()
        assertTrue(back.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).resultCode)
    }
}
