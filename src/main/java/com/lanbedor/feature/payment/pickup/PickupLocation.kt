/*
 * Groups two kept data classes: a pickup Location with address, carrier, logos and opening hours,
 * and one open–close time range.
 */
package com.lanbedor.feature.payment.pickup

import androidx.annotation.Keep

@Keep
class PickupLocation {
    @Keep
    data class Location(
        val id: String,
        val pickupCarrier: String,
        val name: String,
        val address: String,
        val address2: String?,
        val city: String,
        val zip: String,
        val countryTag: String,
        val countryName: String,
        val openingHours: Map<Int, List<OpeningHourRange>>,
        val distanceM: Int?,
        val fullAddress: String,
        val imgDarkLogoUrl: String?,
        val imgLightLogoUrl: String?
    )

    @Keep
    data class OpeningHourRange(
        val openAt: String,
        val closeAt: String
    )
}
