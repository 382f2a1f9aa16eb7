/*
 * One opening span with nullable start and end kept as strings.
 */
package com.valnoro.polabox.api.mondialrelay

import androidx.annotation.Keep

@Keep
data class MondialRelayOHRange(
    val from: String?,
    val to: String?
)
