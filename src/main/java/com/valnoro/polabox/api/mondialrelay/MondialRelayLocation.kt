/*
 * Nullable fields for one Mondial Relay location; distance is kept as a string and opening hours
 * as a nested object.
 */
package com.valnoro.polabox.api.mondialrelay

import androidx.annotation.Keep

@Keep
data class MondialRelayLocation(
    val mondial_relay_num: String?,
    val company: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val zipcode: String?,
    val distance: String?,
    val country_tag: String?,
    val opening_hours: MondialRelayLocationHours?
)
