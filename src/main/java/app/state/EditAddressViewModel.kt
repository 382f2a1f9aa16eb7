/*
 * Builds the sheet's screen state once, at construction, from EditAddressInformation: the title,
 * the address lines and which buttons appear. Button actions turn presses into EditAddressEvent
 * values on a channel that the fragment collects. Nothing shown here changes screenState after it
 * is created.
 */
package app.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.resources8.Drawables
import app.resources8.StringResources
import app.touch.ButtonParams
import com.lanbedor.feature.payment.address.editblock.EditAddressEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

internal class EditAddressViewModel(
    application: Application,
    val addressInformation: EditAddressInformation,
) : AndroidViewModel(application) {
    /**
     * Unlimited capacity means trySend succeeds while the channel is open, even when no one is
     * collecting.
     */
    private val eventChannel = Channel<EditAddressEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to a single collector, once.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    private val isPickup = addressInformation.isPickup
    private val address = addressInformation.shippingAddress
    /**
     * For a pickup point the title is the company name, which may be null. For home delivery it is
     * the formatted first and last name.
     */
    private val title = when (isPickup) {
        true -> address.company
        false -> getApplication<Application>().getString(
            StringResources.recap_full_name,
            address.firstName,
            address.lastName,
        )
    }

    private val addressInfo = AddressInfo(
        title = title,
        zipCodeCityCountry = getApplication<Application>().getString(
            StringResources.recap_zipcode_city_country,
            address.zipCode,
            address.city,
            address.countryName,
        ),
        addressLine = requireNotNull(address.address1),
    )

    /**
     * The primary button always changes the current kind: another pickup point, or another home
     * address.
     */
    private val primayButtonParams = when (isPickup) {
        true -> ButtonParams(
            Drawables.ic_map_pin,
            getApplication<Application>().getString(StringResources.edit_address_change_pickup_point),
            this::openPickupForm,
        )
        false -> ButtonParams(
            Drawables.ic_home_white,
            getApplication<Application>().getString(StringResources.edit_address_change_home_address_cta),
            this::openHomeDeliveryForm,
        )
    }

    /**
     * The condition reduces to isPickup || allowSwitch. A pickup point always gets a
     * switch-to-home button. A home address gets a pickup button only when allowSwitch is true;
     * with isPickup false and allowSwitch false, the result is null and the button is hidden.
     */
    private val secondaryButtonParams = when (isPickup || (!isPickup && addressInformation.allowSwitch)) {
        true -> when (isPickup) {
            true -> ButtonParams(
                Drawables.ic_home_white,
                getApplication<Application>().getString(StringResources.edit_address_switch_home_delivery),
                this::openHomeDeliveryForm,
            )
            false -> ButtonParams(
                Drawables.ic_map_pin,
                getApplication<Application>().getString(StringResources.edit_address_change_pickup_cta),
                this::openPickupForm,
            )
        }
        false -> null
    }

    val screenState = MutableStateFlow(
        EditAddressScreenState(
            buttonParamPrimary = primayButtonParams,
            buttonParamSecondary = secondaryButtonParams,
            addressInfo = addressInfo,
        )
    )

    private fun openPickupForm() {
        eventChannel.trySend(EditAddressEvent.OpenPickupLocationsPage)
    }

    private fun openHomeDeliveryForm() {
        eventChannel.trySend(EditAddressEvent.OpenHomeDeliveryAddressPage)
    }
}
