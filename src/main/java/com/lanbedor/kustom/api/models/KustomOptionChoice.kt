package com.lanbedor.kustom.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OptionChoice define what kind of choice the user will have for a given option.
 */
@JsonClass(generateAdapter = true)
data class KustomOptionChoice(

        // Value of the choice. Added as a layer property.
        @Json(name = "value")
        val value: String?,

        // Describe how choice will be displayed in text layers
        @Json(name = "label")
        val label: List<KustomContentTextPlaceholder>?,

        // Asset key can be used to display an image.
        @Json(name = "asset_key")
        val assetKey: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel exactly: value, label flag, label size and items,
     * then assetKey.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // A flag keeps a null label apart from an empty one. A two-item label writes 1, 2, then
        // both placeholders, and an empty label writes 1, 0.
        if (label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(label.size)
            for (i in label) {
                i.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(assetKey)
    }

    class OptionChoiceCreator : Parcelable.Creator<KustomOptionChoice> {
        override fun createFromParcel(parcel: Parcel): KustomOptionChoice {
            val value = parcel.readString()
            // The size is read only after a flag of 1. List(n) then calls the creator n times in
            // parcel order.
            val label = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                KustomContentTextPlaceholder.CREATOR.createFromParcel(parcel)
            }
            val assetKey = parcel.readString()
            return KustomOptionChoice(value, label, assetKey)
        }

        override fun newArray(size: Int): Array<KustomOptionChoice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<KustomOptionChoice> = OptionChoiceCreator()
    }
}
