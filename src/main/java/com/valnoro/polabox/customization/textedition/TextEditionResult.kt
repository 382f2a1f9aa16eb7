/*
 * Result sent back by the text editor, with Parcelable code generated by @Parcelize.
 */
package com.valnoro.polabox.customization.textedition

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextEditionResult(
    val newText: String,
    val pageId: Int,
    val textAreaId: String,
    val fontId: Int,
    val updateFontsEverywhere: Boolean,
) : Parcelable
