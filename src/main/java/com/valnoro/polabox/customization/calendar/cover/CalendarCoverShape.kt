/*
 * A Parcelable description of one calendar cover layout: the photo shape, its tags, where and how
 * the year is drawn, and an optional icon slot and text field.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class CalendarCoverShape(
    val drawableShape: CalendarCoverPhotoShape,
    val tag: String,
    val backendExportTag: String,
    val yearSlot: RectF,
    val yearSeparator: String,
    val yearColor: CalendarCoverColor?,
    val iconSlot: RectF?,
    val text: CalendarCoverText?
) : Parcelable
