/*
 * Describes a free-shipping offer: the amount still needed, the amount that triggers a promo code,
 * that code, and whether it is applied. Both amounts are written inline through
 * FreeShippingAmount.writeToParcel, with no presence flag, because they are non-null. CREATOR
 * reads them back in the same order.
 */
package com.valnoro.polabox.datamodel.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class FreeShippingConfig(
    val amountUntilFreeShipping: FreeShippingAmount,
    val amountToTriggerPromoCode: FreeShippingAmount,
    val promoCode: String,
    val isPromoCodeApplied: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            amountUntilFreeShipping.writeToParcel(this, 0)
            amountToTriggerPromoCode.writeToParcel(this, 0)
            writeString(promoCode)
            writeInt(if (isPromoCodeApplied) 1 else 0)
        }
    }

    companion object CREATOR: Parcelable.Creator<FreeShippingConfig> {
        /**
         * A null parcel throws. Otherwise the first nested amount read becomes
         * amountUntilFreeShipping and the second becomes amountToTriggerPromoCode, matching the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel?): FreeShippingConfig {
            return if (parcel == null) {
                throw NullPointerException()
            } else {
                FreeShippingConfig(
                    FreeShippingAmount.CREATOR.createFromParcel(parcel),
                    FreeShippingAmount.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<FreeShippingConfig?> {
            return arrayOfNulls(size)
        }

    }
}
