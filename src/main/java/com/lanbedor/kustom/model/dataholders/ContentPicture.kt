/*
 * Represents what a picture slot can hold as a closed set of Parcelable variants: an empty
 * placeholder, a user picture with its crop, an optional filter and a default-crop flag, or a
 * fixed asset. Each variant writes its own fields, and its CREATOR reads them back in the same
 * order.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.model.Asset
import com.lanbedor.model.photo.UserPicture

/********************************************************************************
 * Holder of the picture for a picture slot
 */

sealed class ContentPicture : Parcelable {

    /**
     * Stateless singleton that writes a single marker int, so its parcel entry is never empty.
     */
    object PlaceHolder : ContentPicture() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceHolder> = object : Parcelable.Creator<PlaceHolder> {
            // Any nonzero marker gives back the singleton, and a zero yields null.
            override fun createFromParcel(source: Parcel): PlaceHolder? =
                if (source.readInt() != 0) PlaceHolder else null

            override fun newArray(size: Int): Array<PlaceHolder?> = arrayOfNulls(size)
        }
    }

    data class Picture(
        val crop: ContentCrop,
        val userPicture: UserPicture,
        val filter: Filter?,
        var cropIsDefault: Boolean
    ) : ContentPicture() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The crop is written inline with no class header, so the reader must call
            // ContentCrop's CREATOR directly instead of readParcelable.
            crop.writeToParcel(dest, 0)
            dest.writeParcelable(userPicture, flags)
            // A presence int goes before the filter name, so a null filter needs no string; for
            // example, having no filter writes only 0.
            if (filter != null) {
                dest.writeInt(1)
                dest.writeString(filter.name)
            } else {
                dest.writeInt(0)
            }
            dest.writeInt(if (cropIsDefault) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Picture> = object : Parcelable.Creator<Picture> {
                // Fields are read in exactly the order they were written: crop, user picture,
                // filter flag and name, then the default flag. A null user picture makes the !!
                // throw.
                override fun createFromParcel(source: Parcel): Picture = Picture(
                    ContentCrop.CREATOR.createFromParcel(source),
                    source.readParcelable<UserPicture>(Picture::class.java.classLoader)!!,
                    if (source.readInt() != 0) Filter.valueOf(source.readString()!!) else null,
                    source.readInt() != 0
                )

                override fun newArray(size: Int): Array<Picture?> = arrayOfNulls(size)
            }
        }
    }

    data class ForcedPicture(
        val asset: Asset
    ) : ContentPicture() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The asset goes through writeParcelable, which is why the reader uses readParcelable
            // with this class's loader.
            dest.writeParcelable(asset, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ForcedPicture> = object : Parcelable.Creator<ForcedPicture> {
                override fun createFromParcel(source: Parcel): ForcedPicture = ForcedPicture(
                    source.readParcelable<Asset>(ForcedPicture::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<ForcedPicture?> = arrayOfNulls(size)
            }
        }
    }
}
