/*
 * Per-weekday opening hours, each a nullable list of ranges so one day can hold several, like
 * morning and afternoon.
 */
package com.valnoro.polabox.api.mondialrelay

import androidx.annotation.Keep

@Keep
data class MondialRelayLocationHours(
    val monday: List<MondialRelayOHRange>?,
    val tuesday: List<MondialRelayOHRange>?,
    val wednesday: List<MondialRelayOHRange>?,
    val thursday: List<MondialRelayOHRange>?,
    val friday: List<MondialRelayOHRange>?,
    val saturday: List<MondialRelayOHRange>?,
    val sunday: List<MondialRelayOHRange>?
)
