/*
 * Holds one shipping option (type, optional delivery dates, price, base price and selected flag)
 * and carries it through a Parcel. writeToParcel and the private Parcel constructor must keep the
 * same field order: type, date array, price, base price, then the flag. The title and the
 * formatted dates both depend on the delivery dates and come back null when those are absent.
 */
package com.valnoro.polabox.payment.shipping

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.shared.Price
import com.valnoro.polabox.shared.PriceDefaults
import utils.common.extensions.parcel.ParcelUtils

data class ShippingMethod(
    val shipping: ShippingType,
    val deliveryDates: Array<String>?,
    val price: Price?,
    val basePrice: Price?,
    val isSelected: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Returns null when there are no delivery dates; otherwise the whole array and the year choice
     * go to the formatter.
     */
    fun formatDeliveryDates(withYear: Boolean): CharSequence? =
        deliveryDates?.let { DeliveryDatesFormatter.format(it, withYear) }

    /**
     * The title depends on deliveryDates being present, not on the type, so a method without dates
     * gets no title even though shipping is never null.
     */
    fun getShippingTitle(resources: Resources): CharSequence? =
        if (null == deliveryDates) null else shipping.getTitle(resources)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeShippingType(dest)
        dest.writeStringArray(deliveryDates)
        dest.writeParcelable(price, 0)
        dest.writeParcelable(basePrice, 0)
        ParcelUtils.writeBoolean(dest, isSelected)
    }

    private fun writeShippingType(dest: Parcel) {
        ParcelUtils.writeEnum(dest, shipping)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethod> = object : Parcelable.Creator<ShippingMethod> {
            override fun createFromParcel(source: Parcel): ShippingMethod {
                return ShippingMethod(source)
            }

            override fun newArray(size: Int): Array<ShippingMethod?> {
                return arrayOfNulls(size)
            }
        }

        // A negative ordinal means no shipping type was written
        private fun readShippingType(parcel: Parcel): ShippingType {
            // A non-negative int selects the enum constant at that ordinal, while any negative
            // value raises the exception, so an unset type fails the read instead of yielding
            // null.
            return parcel.readInt().takeIf { it > -1 }?.let { ShippingType.values()[it] }
                ?: throw IllegalArgumentException("The field `shipping` must not be null")
        }
    }

    private constructor(parcel: Parcel) : this(
        readShippingType(parcel),
        parcel.createStringArray(),
        PriceDefaults.readPrice(parcel),
        PriceDefaults.readPrice(parcel),
        ParcelUtils.readBoolean(parcel)
    )

}
