/*
 * Ties a color key to a background hex color and the text colors that go with it.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ColorDefinition(
    val colorKey: String,
    val backgroundColorHex: String,
    val textColors: List<TextColor>
) : Parcelable
