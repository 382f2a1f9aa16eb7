/*
 * A Parcelable colour choice for a calendar cover: either a specific hex string or the value-less
 * Background marker.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CalendarCoverColor: Parcelable {

    @Parcelize data class Hex(
        val hexColor: String
    ): CalendarCoverColor()

    @Parcelize object Background: CalendarCoverColor()

}
