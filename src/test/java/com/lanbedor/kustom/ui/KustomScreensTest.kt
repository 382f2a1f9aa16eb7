/*
 * Launches the fill-in option and calendar starting-date activities, taps one choice in each and
 * reads the result that activity set. It then drives CalendarStartingDateViewModel directly with a
 * fixed current month. That part checks the quick choices, the 36-month list and the season of the
 * chosen month. It also checks that a picked month is kept in the SavedStateHandle, so that a new
 * view model over the same handle starts from it.
 */
package com.lanbedor.kustom.ui

import android.app.Activity
import android.view.View
import com.lanbedor.kustom.R
import androidx.lifecycle.SavedStateHandle
import calendar.CalendarStartingDateViewModel
import calendar.Seasons
import com.lanbedor.kustom.ui.calendarStartingDate.CalendarStartingDateActivity
import com.lanbedor.kustom.ui.fillInOption.FillInOptionActivity
import java.time.YearMonth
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

    /** The fill-in choice returns the picked option to its caller. */
    @Test
    fun fillInOptionReturnsThePickedChoice() {
        val activity = Robolectric.buildActivity(FillInOptionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.automatic_option).performClick()

        // The activity is finishing right after the tap, while its loading view is still shown.
        assertTrue(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading).visibility)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The choice comes back as a Serializable extra under FILL_IN_CHOICE_KEY.
        assertEquals(FillInChoice.AUTOMATIC, result.resultIntent.getSerializableExtra(FillInOptionActivity.FILL_IN_CHOICE_KEY))
    }

    /** The starting-month choice (old screen) returns the chosen month to its caller. */
    @Test
    fun calendarStartingDateReturnsTheChosenMonth() {
        val activity = Robolectric.buildActivity(CalendarStartingDateActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.first_starting_date).performClick()

        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The first quick choice is the current month, returned in YearMonth's text form.
        assertEquals(YearMonth.now().toString(), result.resultIntent.getStringExtra("starting_date_choice"))
    }

    @Test
    fun startingMonthQuickChoicesFollowSeptemberAndPickedMonthIsKept() {
        val handle = SavedStateHandle()
        // October 2025 is passed in as the current month, so the results do not depend on the real
        // date.
        val model = CalendarStartingDateViewModel(handle, YearMonth.of(2025, 10))
        val state = model.getStartingDateViewState().value
        // From October 2025, the second choice is the next January and the third is the next
        // September.
        assertEquals(YearMonth.of(2026, 1), state.secondStartingDate)
        assertEquals(YearMonth.of(2026, 9), state.thirdStartingDate)
        assertEquals(36, state.allMonths.size)
        // October maps to FALL.
        assertEquals(Seasons.FALL, state.seasons)

        model.updateStartingDate(YearMonth.of(2026, 7))
        // Picking July 2026 moves the season to SUMMER.
        assertEquals(Seasons.SUMMER, model.getStartingDateViewState().value.seasons)
        // A second view model over the same handle starts at July 2026, so the pick was stored in
        // the handle.
        assertEquals(YearMonth.of(2026, 7), CalendarStartingDateViewModel(handle, YearMonth.of(2025, 10)).getStartingDateViewState().value.firstStartingDate)
        // With a fresh handle and March 2025, the second choice is September of that same year.
        assertEquals(YearMonth.of(2025, 9), CalendarStartingDateViewModel(SavedStateHandle(), YearMonth.of(2025, 3)).getStartingDateViewState().value.secondStartingDate)
    }
}
