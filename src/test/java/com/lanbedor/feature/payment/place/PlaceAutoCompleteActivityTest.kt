/*
 * Starts PlaceAutoCompleteActivity as a non-pickup search forced to FR, types into its view model
 * and checks the result the activity sets. The result is read back through toAutoCompleteResult,
 * the decoder callers apply to an ActivityResult, so both the writing and the reading of the
 * result are covered. A picked prediction is expected to come back with its postal code, city and
 * country split out, and free text is kept as the first address line.
 */
package com.lanbedor.feature.payment.place

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.TextRange
import app.address.toAutoCompleteResult
import com.google.android.libraries.places.api.Places
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The address search turns typed text into predictions and hands the picked place back as an address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceAutoCompleteActivityTest {

    private fun start(): PlaceAutoCompleteActivity {
        val app = RuntimeEnvironment.getApplication()
        // Places has to be initialized before a client can be created, so this runs before the
        // activity is built.
        Places.initialize(app, "key")
        val intent = Intent(app, PlaceAutoCompleteActivity::class.java)
            .putExtra("is_pickup", false).putExtra("address", "").putExtra("forced_country_tag", "FR")
        // setup() takes the activity through create, start and resume, so its view model exists
        // before the text is typed.
        return Robolectric.buildActivity(PlaceAutoCompleteActivity::class.java, intent).setup().get()
    }

    @Test
    fun pickedPredictionComesBackAsAnAddress() {
        val activity = start()
        val text = "12 rue de la Paix, 75002 Paris"
        // The cursor sits at the end of the text.
        activity.viewModel.updateAddress(text, TextRange(text.length), null)
        // Lets 400 ms of main-looper time pass, so work scheduled within that window has run
        // before uiState is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // single() fails unless exactly one prediction was returned.
        val prediction = activity.viewModel.uiState.value.predictions.single()
        assertEquals("12 rue de la Paix", prediction.primaryText)

        activity.onUserAddressClicked(prediction)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        // Rebuilds the ActivityResult from the code and intent the activity set, in the form a
        // launcher would deliver it.
        val result = toAutoCompleteResult(activity, ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        // The two !! make a missing result or a missing address fail here.
        val address = result!!.address!!
        assertEquals("75002", address.zipCode)
        assertEquals("Paris", address.city)
        // This matches the forced_country_tag extra that start passes.
        assertEquals("FR", address.countryTag)
    }

    @Test
    fun typedAddressIsKeptAsItIs() {
        val activity = start()
        // TextRange(11) puts the cursor after all 11 characters of the text.
        activity.viewModel.updateAddress("Somewhere 5", TextRange(11), null)
        activity.onCustomAddressClicked()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = toAutoCompleteResult(activity, ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        assertEquals("Somewhere 5", result!!.address!!.address1)
    }
}
