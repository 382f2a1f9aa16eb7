package com.valnoro.polabox.views

/** Told when the country field of an address form is clicked. */
interface CountrySelectorListener {
    fun onCountryClick()
}
