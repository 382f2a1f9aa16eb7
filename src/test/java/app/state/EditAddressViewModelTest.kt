/*
 * Builds EditAddressViewModel from one fixed Address and checks the screen state it derives for
 * the pickup and home-delivery cases, plus the event emitted when the secondary button is clicked.
 * Each test reads screenState.value right after construction, so the state must be filled
 * synchronously by the constructor.
 */
package app.state

import android.app.Application
import app.resources8.Drawables
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.editblock.EditAddressEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The address sheet of checkout: what it shows and offers for a pickup point and for a home address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAddressViewModelTest {
    private val address = Address(
        firstName = "Ada", lastName = "Lovelace", address1 = "12 rue Haute", zipCode = "75001",
        city = "Paris", countryName = "France", company = "Relais Opera",
    )

    private fun viewModel(isPickup: Boolean, allowSwitch: Boolean) =
        EditAddressViewModel(RuntimeEnvironment.getApplication(), EditAddressInformation(address, isPickup, allowSwitch))

    @Test
    fun pickupShowsThePointAndOffersHomeDelivery(): Unit = runBlocking {
        val vm = viewModel(isPickup = true, allowSwitch = false)
        val state = vm.screenState.value
        // For a pickup point the company becomes the title, zip code, city and country are joined
        // as "zip city, country", and the street comes last.
        assertEquals(AddressInfo("Relais Opera", "75001 Paris, France", "12 rue Haute"), state.addressInfo)
        assertEquals(Drawables.ic_map_pin, state.buttonParamPrimary.iconRes)
        assertEquals("Deliver to my home instead", state.buttonParamSecondary!!.text)

        // The click goes through ButtonClickListener with the secondary button's params; the test
        // only checks that the view model then emits OpenHomeDeliveryAddressPage on eventFlow.
        ButtonClickListener(state.buttonParamSecondary!!, 0).onClick(android.view.View(RuntimeEnvironment.getApplication()))
        assertEquals(EditAddressEvent.OpenHomeDeliveryAddressPage, vm.eventFlow.first())
    }

    @Test
    fun homeAddressOffersPickupOnlyWhenSwitchIsAllowed() {
        // Without a pickup point the title is first and last name joined by a space, and the
        // secondary button is null unless allowSwitch is true.
        val fixed = viewModel(isPickup = false, allowSwitch = false).screenState.value
        assertEquals("Ada Lovelace", fixed.addressInfo.title)
        assertEquals("Change delivery address", fixed.buttonParamPrimary.text)
        assertNull(fixed.buttonParamSecondary)
        assertEquals("Deliver to a pickup point instead", viewModel(isPickup = false, allowSwitch = true).screenState.value.buttonParamSecondary!!.text)
    }
}
