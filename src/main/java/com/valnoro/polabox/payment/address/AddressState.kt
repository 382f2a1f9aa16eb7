/*
 * Bundles an Address with a flag saying whether it was uploaded, so the pair can travel in a
 * Parcel; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valnoro.polabox.payment.address

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.payment.Address

data class AddressState(
        val address: Address,
        val isUploaded: Boolean
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; a null address throws IllegalArgumentException, and
     * any int other than 1 reads as false.
     */
    constructor(source: Parcel) : this(
            requireNotNull(source.readParcelable<Address>(Address::class.java.classLoader)) {
                "The field `address` must not be null"
            },
            1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(address, 0)
        writeInt((if (isUploaded) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressState> = object : Parcelable.Creator<AddressState> {
            override fun createFromParcel(source: Parcel): AddressState = AddressState(source)
            override fun newArray(size: Int): Array<AddressState?> = arrayOfNulls(size)
        }
    }
}
