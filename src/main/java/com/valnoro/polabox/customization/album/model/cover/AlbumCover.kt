/*
 * Describes an album cover (id, position, an optional photo, colour, pattern, shape, a tag and a
 * flag) and carries it through a Parcel. The private Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. Companion helpers turn a missing colour, pattern,
 * shape or tag into IllegalArgumentException. applyPhotoSettings edits the photo in place when one
 * is present.
 */
package com.valnoro.polabox.customization.album.model.cover

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.cover.AlbumCoverPhoto
import com.valnoro.polabox.customization.album.cover.CoverPattern
import com.valnoro.polabox.customization.album.cover.CoverShape
import com.valnoro.polabox.customization.prints.background.PrintColor
import com.valnoro.polabox.customization.prints.color.toParcelable
import com.valnoro.polabox.datamodel.entity.article.CropParams
import com.valnoro.polabox.fragments.custom.basic.CustoBackground
import com.valnoro.polabox.utils.enums.enumcustom.Filter
import shared.common.extensions.parcel.readFlag
import shared.common.extensions.parcel.writeEnum
import shared.common.extensions.parcel.writeFlag

class AlbumCover(
        var coverId: String?, var coverPosition: Int,
        var photo: AlbumCoverPhoto?,
        var coverColor: PrintColor, var coverPattern: CoverPattern,
        var shape: CoverShape, var coverTag: String, var coverFlag: Boolean
) : Parcelable {

    /**
     * Copies another cover. The photo is wrapped in a new AlbumCoverPhoto, so applyPhotoSettings
     * on the copy sets fields on that new object; the other values are assigned as they are.
     */
    constructor(albumCover: AlbumCover) : this(
            albumCover.coverId,
            albumCover.coverPosition,
            albumCover.photo?.let { AlbumCoverPhoto(it) },
            albumCover.coverColor,
            albumCover.coverPattern,
            albumCover.shape,
            albumCover.coverTag,
            albumCover.coverFlag)


    /**
     * The read order must match writeToParcel field for field; adding or moving a field on one
     * side shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(AlbumCoverPhoto::class.java.classLoader),
            parcel.readCoverColor(),
            parcel.readCoverPattern(),
            parcel.readCoverShape(),
            parcel.readCoverTag(),
            parcel.readFlag()
    )

    /**
     * Sets crop, rotation and filter on the existing photo and returns true; with no photo nothing
     * changes and it returns false. photo!! is needed because a mutable property cannot be
     * smart-cast.
     */
    fun applyPhotoSettings(cropParams: CropParams, rotation: Int, filter: Filter): Boolean {
        if (photo != null) {
            with(photo!!) {
                this.params = cropParams
                this.rotation = rotation
                this.filter = filter
            }
            return true
        }
        return false
    }

    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coverId)
        writeInt(coverPosition)
        writeParcelable(photo, 0)
        writeParcelable(coverColor.toParcelable(), 0)
        writeEnum(coverPattern)
        writeEnum(shape)
        writeString(coverTag)
        writeFlag(coverFlag)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumCover> {
            override fun createFromParcel(source: Parcel) = AlbumCover(source)
            override fun newArray(size: Int): Array<AlbumCover?> = arrayOfNulls(size)
        }

        /**
         * Reads the colour as a generic Parcelable and casts it to PrintColor; a null entry throws
         * instead.
         */
        private fun Parcel.readCoverColor() =
                (readParcelable<Parcelable>(CustoBackground.Color::class.java.classLoader) ?: throw
                    IllegalArgumentException("The field `coverColor` is required as non null")) as PrintColor

        /**
         * A non-negative int selects CoverPattern by ordinal, e.g. 1 gives values()[1]; a negative
         * one throws.
         */
        private fun Parcel.readCoverPattern() =
                readInt().let { if (it > -1) CoverPattern.values()[it] else null } ?: throw IllegalArgumentException(
                        "The field `coverPattern` is required as non null")

        private fun Parcel.readCoverShape() =
                readInt().let { if (it > -1) CoverShape.values()[it] else null }
                        ?: throw IllegalArgumentException("The field `shape` is required as non null")

        private fun Parcel.readCoverTag() = readString() ?: throw IllegalArgumentException(
                "The field `coverTag` is required as non null")

    }


}
