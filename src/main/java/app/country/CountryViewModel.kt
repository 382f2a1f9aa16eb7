/*
 * Loads the country list for the country screen. It fetches countries through the session's API
 * service, sorts them, maps each one to a Country, and returns an empty list on any failure.
 */
package app.country

import androidx.appcompat.widget.ComposeScreens
import androidx.lifecycle.ViewModel
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.encoding.SwitchComparator
import app.geo.country.Country
import app.startup.CartRepository
import com.lanbedor.api.v2.model.ApiCountry
import errors.handleError

class CountryViewModel : ViewModel() {

    suspend fun loadCountries(cartRepository: CartRepository): List<Country> {
        return try {
            val countries = ApiHelpers.requestDefaultPayload {
                SessionRepository.getApiService().fetchCountries()
            } as List<ApiCountry>
            countries.sortedWith(SwitchComparator(3)).map { ComposeScreens.mapCountry(it) }
        } catch (e: Exception) {
            handleError(e)
            emptyList()
        }
    }
}
