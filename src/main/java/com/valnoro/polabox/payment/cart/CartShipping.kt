/*
 * Parcelable pairing of a cart with its shipping methods keyed by address, built either from a
 * CZResCart response or from a parcel. The parcel layout is the cart, then a boolean that is true
 * when the map is absent, then the map only if it is present.
 */
package com.valnoro.polabox.payment.cart

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.apis.lanbedor.resps.CZResCart
import com.valnoro.polabox.datamodel.entity.payment.CZCart
import com.valnoro.polabox.payment.ShippingMapper
import com.valnoro.polabox.payment.address.AddressKey
import com.valnoro.polabox.payment.shipping.ShippingMethod
import com.valnoro.polabox.shared.ParcelUtils
import common.android.utils.parcel.ParcelHelper

data class CartShipping(
    var cart: CZCart?,
    var shippingMethods: Map<com.valnoro.polabox.payment.address.AddressKey?, List<ShippingMethod>>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartShipping> {
            override fun createFromParcel(parcel: Parcel): CartShipping {
                return CartShipping(parcel)
            }

            override fun newArray(size: Int): Array<CartShipping?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null shipping_options gives a null map, not an empty one.
     */
    constructor(cart: CZResCart) :
        this(CZCart.create(cart), cart.shipping_options?.let { ShippingMapper.toShippingMethods(it) })

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(CZCart::class.java.classLoader),
        if (ParcelHelper.readBooleanCompat(parcel)) null else ParcelUtils.readShippingMethods(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cart, 0)
        // flag telling the reader whether the shipping methods map follows
        ParcelHelper.writeBooleanCompat(dest, shippingMethods == null)
        shippingMethods?.let { ParcelUtils.writeShippingMethods(dest, it) }
    }

    override fun describeContents(): Int {
        return 0
    }

}
