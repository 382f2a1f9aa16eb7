/*
 * Lists every Country value, marks the code passed in under COUNTRY_SELECTED as selected, and
 * returns the user's choice to the caller. Tapping a country sends its string resource and tag
 * back as RESULT_OK extras and closes the screen. Leaving through the toolbar sets no result here.
 */
package com.valnoro.polabox.payment.payment.address

import addressing.CountryAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valnoro.polabox.utils.enums.Country
import databinding.ActivityCountryBinding

class CountryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCountryBinding

    private lateinit var adapter: CountryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountryBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // Throws if the extra is missing, so callers must always supply a country code.
        val selectedCountryCode = requireNotNull(intent.extras?.getString("COUNTRY_SELECTED"))

        adapter = CountryAdapter(
            context = applicationContext,
            selectedCountryCode = selectedCountryCode,
            onCountrySelected = this::getNewCountrySelected,
        ).apply { submitList(Country.values().toList()) }

        binding.recyclerView.adapter = adapter

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun getNewCountrySelected(countryStringResSelected: Int?, countryTagSelected: String) {
        // A null resource keeps the screen open and sets no result.
        if (countryStringResSelected == null) return
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("NEW_COUNTRY_STRING_RES_SELECTED", countryStringResSelected)
                putExtra("NEW_COUNTRY_TAG_SELECTED", countryTagSelected)
            }
        )
        finish()
    }

    companion object
}
