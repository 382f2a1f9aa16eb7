// Stand-in for the Google Places SDK's client (see ../Places.kt). A prediction is the typed text
// itself, read as "street, postal code city[, country]"; its place id carries that text and the
// country the request restricts to, and fetchPlace turns it back into address components. The
// country is the one the text names, else the request's, else the device's; the location is that
// of the city among the stand-in's own places (PLACES), else of the country's first place there.
package com.google.android.libraries.places.api.net

import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import java.util.Locale

class PlacesClient internal constructor() {

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query?.trim().orEmpty()
        val country = request.countries.firstOrNull()
        val predictions = if (query.isEmpty()) emptyList() else {
            val street = query.substringBefore(',').trim()
            val rest = query.substringAfter(',', "").trim()
            val countryName = country?.let { Locale("", alpha2(it)).displayCountry }
            val placeId = Uri.Builder().appendQueryParameter("q", query).appendQueryParameter("c", country.orEmpty())
                .build().encodedQuery.orEmpty()
            listOf(AutocompletePrediction(placeId, street, listOfNotNull(rest.ifEmpty { null }, countryName).joinToString(", ")))
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val id = Uri.parse("?" + request.placeId)
        val query = id.getQueryParameter("q") ?: return Tasks.forException(IllegalArgumentException("Unknown place ${request.placeId}"))
        val parts = query.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        val named = parts.drop(1).lastOrNull()?.let(::namedCountry)
        val country = named ?: id.getQueryParameter("c")?.ifEmpty { null }?.let(::alpha2) ?: Locale.getDefault().country
        val street = parts.first()
        val rest = parts.drop(1).dropLast(if (named != null) 1 else 0).joinToString(" ")
        val postalCode = rest.split(' ').firstOrNull { it.any(Char::isDigit) }
        val city = rest.split(' ').filter { it != postalCode && it.isNotEmpty() }.joinToString(" ")
        val components = listOfNotNull(
            AddressComponent(street, street, listOf("route")),
            postalCode?.let { AddressComponent(it, it, listOf("postal_code")) },
            city.ifEmpty { null }?.let { AddressComponent(it, it, listOf("locality")) },
            country.ifEmpty { null }?.let { AddressComponent(Locale("", it).displayCountry, it, listOf("country")) },
        )
        val place = PLACES.firstOrNull { it.first == country && it.second.equals(city, ignoreCase = true) }
            ?: PLACES.firstOrNull { it.first == country }
        val fields = request.placeFields
        return Tasks.forResult(
            FetchPlaceResponse(
                Place(
                    name = street.takeIf { Place.Field.NAME in fields },
                    latLng = place?.third.takeIf { Place.Field.LAT_LNG in fields },
                    addressComponents = AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS in fields },
                ),
            ),
        )
    }
}

/** The country (ISO code) whose name, in the device's language or English, [text] is; null when none. */
private fun namedCountry(text: String): String? = Locale.getISOCountries().firstOrNull { code ->
    listOf(Locale.getDefault(), Locale.ENGLISH).any { Locale("", code).getDisplayCountry(it).equals(text, ignoreCase = true) }
}

/** A country's two-letter ISO code, also from its three-letter one. */
private fun alpha2(code: String): String =
    Locale.getISOCountries().firstOrNull { Locale("", it).isO3Country.equals(code, ignoreCase = true) } ?: code.uppercase()

/** The stand-in's own places: country, city and its centre. */
private val PLACES = listOf(
    Triple("FR", "Paris", LatLng(48.8566, 2.3522)),
    Triple("FR", "Lyon", LatLng(45.7640, 4.8357)),
    Triple("FR", "Marseille", LatLng(43.2965, 5.3698)),
    Triple("BE", "Bruxelles", LatLng(50.8467, 4.3525)),
    Triple("LU", "Luxembourg", LatLng(49.6116, 6.1319)),
    Triple("CH", "Genève", LatLng(46.2044, 6.1432)),
    Triple("DE", "Berlin", LatLng(52.5200, 13.4050)),
    Triple("ES", "Madrid", LatLng(40.4168, -3.7038)),
    Triple("IT", "Roma", LatLng(41.9028, 12.4964)),
    Triple("GB", "London", LatLng(51.5072, -0.1276)),
    Triple("US", "New York", LatLng(40.7128, -74.0060)),
)

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val countries: List<String>,
) {
    class Builder internal constructor() {
        private var query: String? = null
        private var countries: List<String> = emptyList()
        private var bounds: RectangularBounds? = null
        private var typeFilter: TypeFilter? = null
        private var token: AutocompleteSessionToken? = null

        fun setLocationBias(bounds: RectangularBounds) = apply { this.bounds = bounds }
        fun setTypeFilter(filter: TypeFilter) = apply { typeFilter = filter }
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.token = token }
        fun setQuery(query: String?) = apply { this.query = query }
        fun setCountries(vararg countries: String) = apply { this.countries = countries.toList() }
        fun build() = FindAutocompletePredictionsRequest(query, countries)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    companion object {
        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>) = FetchPlaceRequest(placeId, placeFields)
    }
}

class FetchPlaceResponse(val place: Place)
