/*
 * Models the picture a template slot shows: either a placeholder that carries no data, or a forced
 * picture that wraps an Asset. Each subtype has its own static CREATOR because a TemplatePicture
 * is read back through readParcelable. That call finds the creator from the concrete class name
 * written next to the data.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.model.Asset

sealed class TemplatePicture: Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    object PlaceHolder: TemplatePicture() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This int is the only payload. The creator rebuilds the single shared PlaceHolder
            // instance for any nonzero value.
            parcel.writeInt(1)
        }

        class PlaceHolderCreator: Parcelable.Creator<PlaceHolder> {
            // A zero marker means no placeholder was written
            override fun createFromParcel(inParcel: Parcel): PlaceHolder? {
                return if (inParcel.readInt() != 0) PlaceHolder else null
            }

            override fun newArray(size: Int): Array<out PlaceHolder?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceHolder> = PlaceHolderCreator()
    }

    data class ForcedPicture(val asset: Asset): TemplatePicture() {
        companion object {
            @JvmField
            val CREATOR = ForcedPictureCreator()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(asset, flags)
        }

        class ForcedPictureCreator: Parcelable.Creator<ForcedPicture> {
            override fun createFromParcel(inParcel: Parcel): ForcedPicture {
                return ForcedPicture(
                    inParcel.readParcelable<Asset>(ForcedPicture::class.java.classLoader)!!
                )
            }

            override fun newArray(inParcel: Int): Array<ForcedPicture?> {
                return arrayOfNulls(inParcel)
            }
        }
    }
}
