/*
 * A Parcelable text area on a calendar cover, giving its frame, colour, kind and character limit;
 * TITLE is the only kind defined.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("SpellCheckingInspection")
@Parcelize data class CalendarCoverText(
    val frame: RectF,
    val color: CalendarCoverColor,
    val type: TextType,
    val maxCharacters: Int
): Parcelable {

    enum class TextType {
        TITLE
    }

}
