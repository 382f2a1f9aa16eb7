/*
 * Lets the user pick a country from a list and returns the choice to the caller. onCreate inflates
 * and checks the views and reads the current selection from the launching intent. It hands that
 * selection to a CountryAdapter, with getNewCountrySelected as the pick callback, then starts
 * CountriesLoader in the lifecycle scope. Picking a country sets RESULT_OK with the country's tag
 * and name and finishes; the toolbar's navigation button finishes without setting a result.
 */
package com.lanbedor.feature.payment.address.country

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ColorTone
import com.lanbedor.R
import com.google.android.material.appbar.AppBarLayout
import app.country.CountriesLoader
import app.country.CountryAdapter
import app.country.CountryViewModel
import app.geo.country.Country
import kotlinx.coroutines.launch
import season.SeasonBinding

class CountryActivity : AppCompatActivity() {

    lateinit var binding: SeasonBinding
    lateinit var adapter: CountryAdapter
    lateinit var viewModel: CountryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the root can be passed to setContentView as is.
        val view = layoutInflater.inflate(R.layout.country_activity_layout, null, false)
        // Look up the inflated views; the id of the first missing one is reported.
        var id = R.id.app_bar_layout
        var rvCountries: RecyclerView? = null
        var toolbar: Toolbar? = null
        // If the app bar is missing, the other lookups are skipped and its id is reported.
        if (ColorTone.findChildViewById(view, id) as AppBarLayout? != null) {
            id = R.id.rv_countries
            rvCountries = ColorTone.findChildViewById(view, id) as RecyclerView?
            if (rvCountries != null) {
                id = R.id.toolbar
                toolbar = ColorTone.findChildViewById(view, id) as Toolbar?
            }
        }
        if (rvCountries == null || toolbar == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val layout = view as ConstraintLayout
        binding = SeasonBinding(layout, rvCountries, toolbar, 26)
        setContentView(layout)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[CountryViewModel::class]

        // The caller must pass COUNTRY_SELECTED; without it requireNotNull throws and the screen
        // fails to open.
        val countrySelected = requireNotNull(intent.extras?.getString("COUNTRY_SELECTED"))
        adapter = CountryAdapter(applicationContext, countrySelected, ::getNewCountrySelected)

        // lifecycleScope cancels this load if the activity is destroyed first.
        lifecycleScope.launch {
            CountriesLoader(this@CountryActivity).load()
        }

        binding.rvCountries.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /** Hands the picked country (three-letter tag and name) back to the address form. */
    private fun getNewCountrySelected(country: Country) {
        setResult(RESULT_OK, Intent().putExtra("NEW_COUNTRY_TAG", country.isoCode3).putExtra("NEW_COUNTRY_NAME", country.name))
        finish()
    }
}
