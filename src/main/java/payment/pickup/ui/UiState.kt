/*
 * Immutable snapshot of the pickup screen: address text, its visibility, locations and body state.
 */
package payment.pickup.ui

import com.lanbedor.feature.payment.pickup.PickupLocation
import app.ui.helpers.BodyState

data class UiState(
    val fullAddress: String,
    val isAddressDisplayed: Boolean,
    val locations: List<PickupLocation.Location>,
    val bodyState: BodyState,
)
