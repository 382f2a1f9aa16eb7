package com.lanbedor.kustom.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OptionsDefinition describe how an option is shown in the main view (title and icons) and in
 * the option configuration view (type, values...)
 */
@JsonClass(generateAdapter = true)
data class KustomOptionDefinition(

        // Key of the option definition (link with available options key)
        @Json(name = "key")
        val key: String?,

        // Option type.
        @Json(name = "type")
        val type: String?,

        // Key for an option property added as a layer
        @Json(name = "option_tag")
        val optionTag: String?,

        // List of layers keys. If the option is for a text layer, optionValues will be a list
        // of content layers keys.
        @Json(name = "option_values")
        val optionValues: List<String>?,

        // List of different choices for an option
        @Json(name = "option_choices")
        val optionChoices: List<KustomOptionChoice>?,

        // If is to true, the option is not re-configurable when updating project
        @Json(name = "only_global")
        val onlyGlobal: Boolean?,

        // Title of the option showed in option selector
        @Json(name = "option_title")
        val optionTitle: List<KustomContentTextPlaceholder>?,

        // Icon to show in the top option selector, to select the option to configure.
        @Json(name = "icon_asset_key")
        val iconAssetKey: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: key, type, optionTag, optionValues, optionChoices,
     * onlyGlobal, optionTitle, iconAssetKey.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(optionTag)
        // writeStringList records a null list itself, and createStringArrayList reads it back as
        // null.
        parcel.writeStringList(optionValues)
        // Flag 0 means null. Flag 1 is followed by the size and the items, so an empty list stays
        // empty rather than becoming null.
        if (optionChoices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionChoices.size)
            for (i in optionChoices) {
                i.writeToParcel(parcel, 0)
            }
        }
        // A nullable Boolean needs two ints. Null, false and true are written as 0; 1, 0; and 1,
        // 1.
        if (onlyGlobal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (onlyGlobal) 1 else 0)
        }
        if (optionTitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(optionTitle.size)
            for (i in optionTitle) {
                i.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(iconAssetKey)
    }

    class OptionDefinitionCreator : Parcelable.Creator<KustomOptionDefinition> {
        override fun createFromParcel(parcel: Parcel): KustomOptionDefinition {
            val key = parcel.readString()
            val type = parcel.readString()
            val optionTag = parcel.readString()
            val optionValues = parcel.createStringArrayList()
            // The flag is read before the size, and the size only when the flag is nonzero,
            // mirroring the write side.
            val optionChoices = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                KustomOptionChoice.CREATOR.createFromParcel(parcel)
            }
            // Any nonzero second int reads as true.
            val onlyGlobal = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val optionTitle = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                KustomContentTextPlaceholder.CREATOR.createFromParcel(parcel)
            }
            val iconAssetKey = parcel.readString()
            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return KustomOptionDefinition(key, type, optionTag, optionValues, optionChoices,
                    onlyGlobal, optionTitle, iconAssetKey)
        }

        override fun newArray(size: Int): Array<KustomOptionDefinition?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<KustomOptionDefinition> = OptionDefinitionCreator()
    }
}
