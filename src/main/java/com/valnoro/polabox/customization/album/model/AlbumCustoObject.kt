/*
 * Holds a whole album customization (cover, double pages, unplaced photos, title, lock flag,
 * behavior tags and default options) and carries it across Parcel boundaries. writeToParcel writes
 * the fields in one fixed order, and the private parcel constructor reads them back in that same
 * order through the companion's read helpers. Any new field must therefore take the same position
 * on both sides. Reading a missing cover, page list or photo list throws IllegalArgumentException.
 */
package com.valnoro.polabox.customization.album.model

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.album.model.cover.AlbumCover
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType
import com.valnoro.polabox.shared.ParcelUtils
import parcel.ParcelUtils as ParcelHelper

class AlbumCustoObject(val cover: AlbumCover,
                       val doublePages: Collection<AlbumDoublePage>,
                       val unplacedPhotos: Collection<AlbumPhoto>,
                       val title: String?,
                       val isLocked: Boolean,
                       val behaviorTags: List<String>,
                       val defaultOptions: List<OptionType>)  :
        CustoObjectBase(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cover, 0)
        // writeTypedList takes a List, so each Collection is first copied into an ArrayList.
        dest.writeTypedList(ArrayList(doublePages))
        dest.writeTypedList(ArrayList(unplacedPhotos))
        dest.writeString(title)
        ParcelHelper.writeBoolean(dest, isLocked)
        dest.writeStringList(behaviorTags)
        ParcelUtils.writeEnumList(dest, defaultOptions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AlbumCustoObject> = object : Parcelable.Creator<AlbumCustoObject> {
            override fun createFromParcel(source: Parcel): AlbumCustoObject {
                return AlbumCustoObject(source)
            }

            override fun newArray(size: Int): Array<AlbumCustoObject?> {
                return arrayOfNulls(size)
            }
        }

        private fun Parcel.readCover() = readParcelable<AlbumCover>(AlbumCover::class.java.classLoader)
                ?: throw IllegalArgumentException("The field `cover` is required as non null")

        private fun Parcel.readDoublePages() =
                ArrayList(createTypedArrayList(AlbumDoublePage.CREATOR)
                        ?: throw IllegalArgumentException("The field `doublePages` is required as non null"))

        private fun Parcel.readUnplacedPhotos() = ArrayList(createTypedArrayList(AlbumPhoto.CREATOR)
                ?: throw IllegalArgumentException("The field `unplacedPhotos` is required as non null"))

        private fun Parcel.readBehaviorTags(): List<String> {
            val behaviorTags = mutableListOf<String>()
            readStringList(behaviorTags)
            return behaviorTags
        }

        // Options are stored as their ordinals
        private fun Parcel.readDefaultOptions(): List<OptionType> {
            val optionValues = ArrayList<Int>()
            // Each stored value is used as an index into OptionType.values(). Stored 2 and 0
            // become values()[2] and values()[0], and a value outside the enum's range throws.
            readList(optionValues, Int::class.java.classLoader)
            val types = OptionType.values()
            return optionValues.map { types[it] }
        }
    }

    /**
     * The argument order must mirror writeToParcel, and the title may come back null.
     */
    private constructor (parcel: Parcel) : this(parcel.readCover(),
            parcel.readDoublePages(),
            parcel.readUnplacedPhotos(),
            parcel.readString(),
            ParcelHelper.readBoolean(parcel),
            parcel.readBehaviorTags(),
            parcel.readDefaultOptions())

}
