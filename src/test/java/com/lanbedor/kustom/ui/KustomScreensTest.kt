package com.lanbedor.kustom.ui

import android.app.Activity
import android.view.View
import com.lanbedor.kustom.R
import com.lanbedor.kustom.ui.fillInOption.FillInOptionActivity
import fillin.FillInChoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The customization screens (kustom-ui-screens). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KustomScreensTest {

    /** K11: the fill-in choice returns the picked option to its caller. */
    @Test
    fun fillInOptionReturnsThePickedChoice() {
        val activity = Robolectric.buildActivity(FillInOptionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.automatic_option).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading).visibility)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(FillInChoice.AUTOMATIC, result.resultIntent.getSerializableExtra(FillInOptionActivity.FILL_IN_CHOICE_KEY))
    }
}
