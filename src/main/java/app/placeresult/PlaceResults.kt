package app.placeresult

import android.app.Activity
import android.content.Intent
import app.address.AutoCompleteResult
import com.google.android.libraries.places.api.model.Place
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import lifecycle.JsonUtils

/**
 * Hands the picked place (JSON under "autocomplete_result") or the typed address ("input_address")
 * back to the caller and closes the screen; other events are ignored.
 */
fun handlePlaceResult(activity: PlaceAutoCompleteActivity, event: PlaceSearchEvent) {
    val intent = Intent()
    when (event) {
        is AutoCompleteResultEvent -> intent.putExtra("autocomplete_result", JsonUtils.toJson(event.autoCompleteResult))
        is AddressInputEvent -> intent.putExtra("input_address", event.inputAddress)
        else -> return
    }
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
}

/**
 * A fetched place as an autocomplete result: the locality (else the postal town) is the city; a
 * place without address components keeps only its name and location.
 */
internal fun Place.toAutoCompleteResult(): AutoCompleteResult {
    val components = addressComponents?.asList()
    val address = components?.let {
        fun component(type: String) = it.firstOrNull { c -> c.types.contains(type) }
        val country = component("country")
        Address.createShippingHome(
            null, null, name, null,
            component("locality")?.name ?: component("postal_town")?.name,
            component("administrative_area_level_1")?.name,
            component("postal_code")?.name,
            country?.name, country?.shortName, null, null, null, null,
        )
    }
    return AutoCompleteResult(name, latLng, address)
}
