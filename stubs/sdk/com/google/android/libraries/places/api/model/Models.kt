// Stand-in for the Google Places SDK's model types (see ../Places.kt).
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

enum class TypeFilter { ADDRESS }

class AutocompleteSessionToken private constructor(val id: String) {
    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng) = RectangularBounds(southwest, northeast)
    }
}

/** One suggestion for the typed text: the place id and its two display lines. */
class AutocompletePrediction(val placeId: String, private val primary: String, private val secondary: String) {
    /**
     * Both getters ignore the style argument and return plain text, whereas the Places SDK applies
     * that style to the parts that match the typed query.
     */
    fun getPrimaryText(style: Any?): SpannableString = SpannableString(primary)
    fun getSecondaryText(style: Any?): SpannableString = SpannableString(secondary)
}

class AddressComponent(val name: String, val shortName: String?, val types: List<String>)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}

class Place(val name: String?, val latLng: LatLng?, val addressComponents: AddressComponents?) {
    enum class Field { NAME, LAT_LNG, ADDRESS_COMPONENTS }
}
