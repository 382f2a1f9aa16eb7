/*
 * Carries the confirmed order's contact, delivery and address details through a Parcel.
 * writeToParcel and OrderInfoCreator must agree on the order: email, address, dates, id, the
 * Address written inline, then the correction deadline.
 */
package com.valnoro.polabox.payment.thanks

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.payment.Address

data class OrderInfo(
    val email: String,
    val address: String,
    val deliveryDates: String?,
    val id: String,
    val addressModel: Address,

    var addressCorrectionDeadlineTime: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(deliveryDates)
        parcel.writeString(id)
        // Written directly rather than with writeParcelable, so no class name comes before it and
        // the creator must read it back with Address.CREATOR.
        addressModel.writeToParcel(parcel, 0)
        parcel.writeString(addressCorrectionDeadlineTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = OrderInfoCreator()
    }

    class OrderInfoCreator : Parcelable.Creator<OrderInfo> {
        override fun createFromParcel(parcel: Parcel): OrderInfo {
            // The non-null assertions throw if email, address or id come back as null, while dates
            // and deadline may be null.
            return OrderInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                Address.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderInfo?> {
            return arrayOfNulls(size)
        }
    }
}
