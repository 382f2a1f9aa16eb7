/*
 * Fills a country screen's list by loading countries through the activity's view model and handing
 * the result to the activity's adapter.
 */
package app.country

import com.lanbedor.feature.payment.address.country.CountryActivity
import lifecycle.getCartInteractor

class CountriesLoader {
    private val activity: CountryActivity
    constructor(activity: CountryActivity) {
        this.activity = activity
    }
    suspend fun load() {
        val adapter = activity.adapter
        val viewModel = activity.viewModel
        val localCartRepository = activity.getCartInteractor()
        // The adapter receives an empty list when loading fails.
        adapter.submitList(viewModel.loadCountries(localCartRepository))
    }
}
