/*
 * Identifies the chosen template sketch: either a parcelable album template, plain or mirrored, or
 * a calendar template named by tag. Album normalizes its id into albumTag. Plain and Mirrored
 * differ only in displayTag, and fromSerializedId parses a displayTag back into the matching
 * subtype.
 */
package com.valnoro.polabox.customization.album.templates

import android.os.Parcel
import android.os.Parcelable

sealed class TemplateSketchId {

    sealed class Album private constructor(id: String) : TemplateSketchId(), Parcelable {

        /**
         * writeToParcel and toggleMirror both pass albumTag on. A Plain built from
         * "album_template_empty" therefore comes back from either of them with tag "empty".
         */
        val albumTag: String = if (id == "album_template_empty") "empty" else id

        abstract val displayTag: String

        /**
         * Swaps Plain and Mirrored while keeping albumTag. Calling it twice gives a value equal to
         * the start, except for Plain("album_template_empty"), which returns as Plain("empty")
         * because data-class equality compares legacyTag.
         */
        fun toggleMirror(): Album = when (this) {
            is Plain -> Mirrored(albumTag)
            is Mirrored -> Plain(albumTag)
        }

        /**
         * Only the tag is written, not the subtype; the CREATOR used to read it decides whether a
         * Plain or a Mirrored comes back.
         */
        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            parcel?.writeString(albumTag)
        }

        override fun describeContents(): Int = 0

        data class Plain(private val legacyTag: String) : Album(legacyTag) {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Plain> = object : Parcelable.Creator<Plain> {
                    override fun createFromParcel(source: Parcel): Plain = Plain(source.readString()
                            ?: throw IllegalArgumentException(
                                    "The field `legacyTag` is required as non null")
                    )

                    override fun newArray(size: Int): Array<Plain?> = arrayOfNulls(size)
                }
            }

            override val displayTag: String
                get() = albumTag
        }

        data class Mirrored(private val legacyTag: String) : Album(legacyTag) {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Mirrored> =
                        object : Parcelable.Creator<Mirrored> {
                            override fun createFromParcel(source: Parcel): Mirrored = Mirrored(source.readString()
                                    ?: throw IllegalArgumentException(
                                            "The field `legacyTag` is required as non null")
                            )

                            override fun newArray(size: Int): Array<Mirrored?> = arrayOfNulls(size)
                        }
            }

            /**
             * Appends "*", e.g. tag "t4" displays as "t4*", which fromSerializedId turns back into
             * Mirrored("t4").
             */
            override val displayTag: String
                get() = albumTag + "*"
        }

        companion object {
            // Mirrored ids carry a trailing "*" (see Mirrored.displayTag)
            fun fromSerializedId(serializedId: String): Album = if (serializedId.endsWith("*")) {
                Mirrored(serializedId.dropLast(1))
            } else {
                Plain(serializedId)
            }
        }
    }

    data class Calendar(val templateTag: String) : TemplateSketchId()

}
