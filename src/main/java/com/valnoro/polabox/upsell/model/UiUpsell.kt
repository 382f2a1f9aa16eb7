/*
 * Carries one upsell offer to the UI (a string id, drawable and string resource ids, a mutable
 * selection flag and a Price) and lets it travel through a Parcel. Equality, hashing and toString
 * are written out by hand over all six fields. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them.
 */
package com.valnoro.polabox.upsell.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valnoro.polabox.shared.Price

class UiUpsell(
    val id: String,
    @DrawableRes val imageRes: Int,
    var selected: Boolean,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int,
    val price: Price
) : Parcelable {

    /**
     * Because selected is a var and takes part in equals and hashCode, toggling it changes both.
     * An instance should therefore not be mutated while it is held in a hash-based set or used as
     * a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiUpsell) return false
        return this.id == other.id &&
                imageRes == other.imageRes &&
                selected == other.selected &&
                titleRes == other.titleRes &&
                descRes == other.descRes &&
                price == other.price
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = (31 * result) + imageRes
        result = (31 * result) + (if (selected) 1 else 0)
        result = (31 * result) + titleRes
        result = (31 * result) + descRes
        result = (31 * result) + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "UiUpsell(id=$id, imageRes=$imageRes, isSelected=$selected, titleRes=$titleRes, descRes=$descRes, price=$price)"
    }

    /**
     * Reads id, imageRes, selected (as a 0/1 int), titleRes, descRes and then price. A null id or
     * a null price throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(UiUpsell::class.java.classLoader) ?: throw NullPointerException("price")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(imageRes)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(titleRes)
        parcel.writeInt(descRes)
        parcel.writeParcelable(price, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiUpsell> {
        override fun createFromParcel(parcel: Parcel): UiUpsell {
            return UiUpsell(parcel)
        }

        override fun newArray(size: Int): Array<UiUpsell?> {
            return arrayOfNulls(size)
        }
    }
}
