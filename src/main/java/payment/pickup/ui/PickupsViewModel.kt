/*
 * Holds the pickup screen's state and turns an address search result into pickup locations that
 * can be displayed. The state lives in a MutableStateFlow that callers read and replace through
 * uiState; it starts with the address hint text and an empty body. selectedAddress must be set
 * before fetchPickupLocations is called, because the request is made only for a non-null
 * selection. The fetch drops incomplete locations and opening-hour entries, and it throws when
 * nothing usable remains.
 */
package payment.pickup.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.address.AutoCompleteResult
import app.api3.ApiHelpers
import app.startup.DeliveryAddressSaver
import com.lanbedor.api.v2.model.ApiPickupLocation
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import lifecycle.ComposeHelpers
import lifecycle.getCartInteractor
import payment.R

class PickupsViewModel(application: Application) : AndroidViewModel(application) {

    var selectedAddress: Address? = null

    private val uiStateFlow = MutableStateFlow(
        UiState(
            fullAddress = "",
            isAddressDisplayed = false,
            locations = emptyList(),
            bodyState = EmptyBodyState,
        ),
    )
    /**
     * Exposed as the same mutable flow, so the result callback writes new states into it directly.
     */
    val uiState = uiStateFlow
    init {
        // The hint replaces the empty initial address text until an address is selected.
        uiStateFlow.value = uiStateFlow.value.copy(
            fullAddress = application.getString(R.string.pickup_address_hint),
        )
    }
    suspend fun fetchPickupLocations(
        address: AutoCompleteResult,
        ) = getApplication<Application>().run {
        // Both the coordinates and the country tag are required; a missing one throws
        // IllegalArgumentException, which the caller catches as a failed fetch.
        val latLng = requireNotNull(address.latLng)
        val countryTag = requireNotNull(address.address?.countryTag)
        ComposeHelpers.getCartInteractor(this)
        ApiHelpers.requestNonNull {
            val lat = latLng.latitude.toString()
            val lng = latLng.longitude.toString()
            val selected = selectedAddress
            // With no selected address the request yields an empty list, which ends in the "No
            // location found" exception below.
            if (selected == null) {
                emptyList<ApiPickupLocation>()
            } else {
                ApiHelpers.requestDefaultPayload { DeliveryAddressSaver(lat, lng, countryTag, selected)() } as List<ApiPickupLocation>
            }
        }.mapNotNull { location ->
            with(location) {
                // A location missing any of these fields is dropped rather than shown with blanks;
                // streetComplement, countryName, distance and the logos may still be null.
                if (
                    pickupId == null ||
                    pickupCarrier == null ||
                    company == null ||
                    street == null ||
                    city == null ||
                    postcode == null ||
                    location.countryTag == null
                ) return@mapNotNull null
                PickupLocation.Location(
                    id = pickupId.orEmpty(),
                    pickupCarrier = pickupCarrier.orEmpty(),
                    name = company.orEmpty(),
                    address = street.orEmpty(),
                    address2 = streetComplement.orEmpty(),
                    city = city.orEmpty(),
                    zip = postcode.orEmpty(),
                    countryTag = location.countryTag.orEmpty(),
                    countryName = countryName.orEmpty(),
                    openingHours = openingHours?.run {
                        // Day names map to Calendar constants; an unknown key such as "holiday"
                        // drops that entry.
                        entries.mapNotNull { entrySet ->
                            val key = when (entrySet.key) {
                                "sunday" -> Calendar.SUNDAY
                                "monday" -> Calendar.MONDAY
                                "tuesday" -> Calendar.TUESDAY
                                "wednesday" -> Calendar.WEDNESDAY
                                "thursday" -> Calendar.THURSDAY
                                "friday" -> Calendar.FRIDAY
                                "saturday" -> Calendar.SATURDAY
                                else -> null
                            } ?: return@mapNotNull null
                            // A range needs both ends and a non-blank opening time, so [{from: "",
                            // to: "12:00"}] leaves no ranges. A day with no ranges, or with a null
                            // value, is left out of the map.
                            val ranges = entrySet.value?.mapNotNull {
                                val to = it.to ?: return@mapNotNull null
                                val from = it.from ?: return@mapNotNull null
                                if (from.isBlank()) return@mapNotNull null
                                PickupLocation.OpeningHourRange(openAt = from, closeAt = to)
                            }?.takeIf {
                                it.isNotEmpty()
                            } ?: return@mapNotNull null
                            key to ranges
                        }.toMap()
                    }.orEmpty(),
                    distanceM = distance?.toIntOrNull(),
                    fullAddress = "${street ?: ""}, ${postcode ?: ""} ${city.orEmpty()}",
                    imgDarkLogoUrl = imgDarkLogoUrl,
                    imgLightLogoUrl = imgLightLogoUrl
                )
            }
        }.takeUnless { it.isEmpty() } ?: throw IllegalStateException("No location found")
    }
}
