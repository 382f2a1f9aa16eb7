/*
 * Album cover settings mapped by Gson; only coverColor and coverShape are non-null, and
 * coverNumber is the one mutable field, defaulting to null.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

/**
 * With cover_text "Summer" and a multiline list ["A"], coverText returns null; an empty list also
 * counts as set, and only an absent list yields "Summer".
 */
data class CZAlbumCover(
        @SerializedName("cover_tag")
        val coverTag: String?,
        @SerializedName("cover_color")
        val coverColor: String,
        @SerializedName("cover_text_color")
        val coverTextColor: String?,
        @SerializedName("cover_picture")
        val coverPicture: CZPagePhoto?,

        @SerializedName("cover_text")
        private val _coverText: String?,

        @SerializedName("cover_text_multiline")
        val coverTextMultiline: List<String>?,

        @SerializedName("cover_shape")
        val coverShape: String,

        @SerializedName("print_text_on_front")
        val printTextOnFront: Boolean?,


        val theme: String?,

        @SerializedName("cover_number")
        var coverNumber: Int? = null) {
    // The single-line text only applies when no multiline text is set
    val coverText: String? get() = if (coverTextMultiline == null) _coverText else null

    /**
     * Passes the nullable flag through, so null is kept apart from false.
     */
    fun hasCoverPrintTextOnFront(): Boolean? = printTextOnFront
}
