package com.lanbedor.kustom.ui.calendarEvent

import android.os.Parcel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K15: the event form's date picker only offers days that hold no event yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarEventFormTest {

    @Test
    fun datePickerRejectsDaysHoldingAnEventAlsoAfterParceling() {
        val taken = 1709596800000L
        val validator = CalendarEventFormActivity.EventDateValidator(listOf(taken))
        assertFalse(validator.isValid(taken))
        assertTrue(validator.isValid(taken + 86_400_000L))

        // The picker keeps its constraints across recreation through the parcel.
        val parcel = Parcel.obtain()
        validator.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = CalendarEventFormActivity.EventDateValidator.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertFalse(restored.isValid(taken))
        assertTrue(restored.isValid(taken - 86_400_000L))
    }
}
