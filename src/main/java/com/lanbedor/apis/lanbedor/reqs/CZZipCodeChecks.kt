package com.lanbedor.apis.lanbedor.reqs

/**
 * Wraps a country zip code object under the zipcode_checks property.
 */
data class CZZipCodeChecks(
        val zipcode_checks: CZCountryZipCode
)
