// Stand-in for the Google Places SDK's client (see ../Places.kt). A prediction is the typed text
// itself, read as "street, postal code city"; its place id carries that text and the country, and
// fetchPlace turns it back into address components. No location is known, so latLng is null.
package com.google.android.libraries.places.api.net

import android.net.Uri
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
            val countryName = country?.let { Locale("", it).displayCountry }
            val placeId = Uri.Builder().appendQueryParameter("q", query).appendQueryParameter("c", country.orEmpty())
                .build().encodedQuery.orEmpty()
            listOf(AutocompletePrediction(placeId, street, listOfNotNull(rest.ifEmpty { null }, countryName).joinToString(", ")))
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse(predictions))
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val id = Uri.parse("?" + request.placeId)
        val query = id.getQueryParameter("q") ?: return Tasks.forException(IllegalArgumentException("Unknown place ${request.placeId}"))
        val country = id.getQueryParameter("c").orEmpty()
        val street = query.substringBefore(',').trim()
        val rest = query.substringAfter(',', "").trim()
        val postalCode = rest.split(' ').firstOrNull { it.any(Char::isDigit) }
        val city = rest.split(' ').filter { it != postalCode && it.isNotEmpty() }.joinToString(" ")
        val components = listOfNotNull(
            AddressComponent(street, street, listOf("route")),
            postalCode?.let { AddressComponent(it, it, listOf("postal_code")) },
            city.ifEmpty { null }?.let { AddressComponent(it, it, listOf("locality")) },
            country.ifEmpty { null }?.let { AddressComponent(Locale("", it).displayCountry, it, listOf("country")) },
        )
        val fields = request.placeFields
        return Tasks.forResult(
            FetchPlaceResponse(
                Place(
                    name = street.takeIf { Place.Field.NAME in fields },
                    latLng = null,
                    addressComponents = AddressComponents(components).takeIf { Place.Field.ADDRESS_COMPONENTS in fields },
                ),
            ),
        )
    }
}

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
