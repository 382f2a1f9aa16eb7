/*
 * Holds an autocomplete pick: optional place name, coordinates and address.
 */
package app.address

import com.lanbedor.feature.cart.model.Address
import com.google.android.gms.maps.model.LatLng

data class AutoCompleteResult(
        val locationName: String?,
        val latLng: LatLng?,
        val address: Address?
)
