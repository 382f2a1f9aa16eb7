/*
 * Binds a CountdownView to a deadline string set relative to the current time, lets the main
 * looper run, then reads the view's visibility, its time text, its bound address state and its
 * edit callback. A future deadline is expected to show the remaining minutes and seconds, and a
 * past one hides the view.
 */
package com.lanbedor.feature.countdown

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import com.lanbedor.feature.cart.model.Address
import com.valnoro.polabox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The orders header's countdown: the address can be edited until the correction deadline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownViewTest {
    private val view = CountdownView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
        Robolectric.buildAttributeSet().build()
    )

    /**
     * Formats the current time plus the offset to whole seconds with a numeric zone offset, so the
     * milliseconds of the offset are dropped.
     */
    private fun deadline(inMillis: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(Date(System.currentTimeMillis() + inMillis))

    @Test
    fun futureDeadlineShowsTheTimeLeftAndEditOpensTheSheet() {
        var edits = 0
        // The deadline is 125 500 ms ahead, and the lambda counts clicks so the edit button's
        // callback can be checked.
        view.bindCountdown(deadline(125_500), "PX123", Address(city = "Lyon"), "a@b.c", null) { edits++ }
        // Runs the main thread's pending work so that whatever the bind posted has run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.visibility)
        // The deadline string keeps whole seconds, so about 125 s are left: "02:04" or "02:05".
        assertTrue(view.viewBinding.tvTime.text.matches(Regex("02:0[45]")))
        assertEquals(AddressState(Address(city = "Lyon"), "a@b.c", "PX123"), view.addressInfo)
        view.viewBinding.btnEdit.performClick()
        assertEquals(1, edits)
    }

    @Test
    fun pastDeadlineHidesTheCountdown() {
        // Set to visible first, so GONE afterwards can only come from binding a past deadline.
        view.visibility = View.VISIBLE
        // The deadline is one minute in the past.
        view.bindCountdown(deadline(-60_000), "PX123", Address(), "", null, null)
        assertEquals(View.GONE, view.visibility)
    }
}
