/*
 * Declares one Retrofit GET that returns the countries under the shippable path.
 */
package api2

import com.lanbedor.api.v2.model.ApiCountry
import com.lanbedor.api.v2.model.Response

import retrofit2.http.GET

interface CountryApi {

    @GET("countries/shippable")
    suspend fun fetchCountries(): Response<List<ApiCountry>>
}
