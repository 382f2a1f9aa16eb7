// Stand-in for the Google Places SDK's client (see ../Places.kt). A prediction is the typed text
// itself, read as "street, postal code city[, country]"; its place id carries that text and the
// country the request restricts to, and fetchPlace turns it back into address components. The
// country is the one the text names, else the request's, else that of the stand-in's own place
// (PLACES) whose city, else postal code, the text gives, else the device's; the location is that
// of that place, else of the country's first place there.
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
        val street = parts.first()
        val rest = parts.drop(1).dropLast(if (named != null) 1 else 0).joinToString(" ")
        val postalCode = rest.split(' ').firstOrNull { it.any(Char::isDigit) }
        val city = rest.split(' ').filter { it != postalCode && it.isNotEmpty() }.joinToString(" ")
        // The stand-in's own places that the text's city, else its postal code, names.
        val known = PLACES.filter { it.city.equals(city, ignoreCase = true) }
            .ifEmpty { PLACES.filter { postalCode?.matches(it.postalCodes) == true } }
        val country = named ?: id.getQueryParameter("c")?.ifEmpty { null }?.let(::alpha2)
            ?: known.firstOrNull()?.country ?: Locale.getDefault().country
        val components = listOfNotNull(
            AddressComponent(street, street, listOf("route")),
            postalCode?.let { AddressComponent(it, it, listOf("postal_code")) },
            city.ifEmpty { null }?.let { AddressComponent(it, it, listOf("locality")) },
            country.ifEmpty { null }?.let { AddressComponent(Locale("", it).displayCountry, it, listOf("country")) },
        )
        val place = known.firstOrNull { it.country == country } ?: PLACES.firstOrNull { it.country == country }
        val fields = request.placeFields
        return Tasks.forResult(
            FetchPlaceResponse(
                Place(
                    name = street.takeIf { Place.Field.NAME in fields },
                    latLng = place?.centre.takeIf { Place.Field.LAT_LNG in fields },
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

/** One of the stand-in's own places: country, city, the shape of its postal codes and its centre. */
private class KnownPlace(val country: String, val city: String, val postalCodes: Regex, val centre: LatLng)

/** The stand-in's own places; where postal codes of two match, the first listed is taken. */
private val PLACES = listOf(
    KnownPlace("FR", "Paris", Regex("75\\d{3}"), LatLng(48.8566, 2.3522)),
    KnownPlace("FR", "Lyon", Regex("690\\d{2}"), LatLng(45.7640, 4.8357)),
    KnownPlace("FR", "Marseille", Regex("130\\d{2}"), LatLng(43.2965, 5.3698)),
    KnownPlace("BE", "Bruxelles", Regex("1[01]\\d{2}"), LatLng(50.8467, 4.3525)),
    KnownPlace("LU", "Luxembourg", Regex("L-[12]\\d{3}"), LatLng(49.6116, 6.1319)),
    KnownPlace("CH", "Genève", Regex("12\\d{2}"), LatLng(46.2044, 6.1432)),
    KnownPlace("DE", "Berlin", Regex("1[0-4]\\d{3}"), LatLng(52.5200, 13.4050)),
    KnownPlace("ES", "Madrid", Regex("28\\d{3}"), LatLng(40.4168, -3.7038)),
    KnownPlace("IT", "Roma", Regex("001\\d{2}"), LatLng(41.9028, 12.4964)),
    KnownPlace("GB", "London", Regex("(E|EC|N|NW|SE|SW|W|WC)\\d[0-9A-Z]?"), LatLng(51.5072, -0.1276)),
    KnownPlace("US", "New York", Regex("10[0-2]\\d{2}"), LatLng(40.7128, -74.0060)),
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
