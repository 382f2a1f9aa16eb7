/*
 * Packs the addresses and shipping options needed to build an AddressFragment into a Parcelable,
 * so they can ride in an Intent extra. The fragment itself is only built on the receiving side, by
 * createAddressFragment. writeToParcel and the Parcel constructor must keep the same layout: a
 * presence flag, then the address count and the addresses, then the map size. For each key the
 * layout holds its enum name, its list length and each shipping method.
 */
package com.valnoro.polabox.utils.countdown

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datamodel.entity.payment.Address
import com.valnoro.polabox.payment.address.AddressFragment
import com.valnoro.polabox.payment.address.AddressKey
import com.valnoro.polabox.payment.shipping.ShippingMethod
import java.util.ArrayList
import java.util.LinkedHashMap

class AddressFragmentLoader(
    private val addresses: Array<Address>?,
    private val deliveries: Map<AddressKey, List<ShippingMethod>>
) : Parcelable {
    fun createAddressFragment(): AddressFragment {
        return AddressFragment.newInstance(addresses, deliveries)
    }

    constructor(parcel: Parcel) : this(
        // presence flag, then size, then the addresses themselves
        if (parcel.readInt() != 0) Array(parcel.readInt()) { Address.CREATOR.createFromParcel(parcel) } else null,
        LinkedHashMap<AddressKey, List<ShippingMethod>>().apply {
            // LinkedHashMap keeps the entries in the order they were written. An unknown key name
            // makes AddressKey.valueOf throw IllegalArgumentException, and a null shipping method
            // throws at the !!.
            val size = parcel.readInt()
            repeat(size) {
                put(
                    AddressKey.valueOf(parcel.readString()!!),
                    ArrayList<ShippingMethod>().apply {
                        val sizei = parcel.readInt()
                        repeat(sizei) { add(parcel.readParcelable(AddressFragmentLoader::class.java.classLoader)!!) }
                    }
                )
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag separates null from an empty array: null writes only 0, while an empty array
        // writes 1 and then 0.
        if (addresses != null) {
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            addresses.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(deliveries.size)

        deliveries.entries.forEach { entry ->
            parcel.writeString(entry.key.name)
            parcel.writeInt(entry.value.size)
            entry.value.forEach { value ->
                parcel.writeParcelable(value, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddressFragmentLoader> {
        override fun createFromParcel(parcel: Parcel): AddressFragmentLoader {
            return AddressFragmentLoader(parcel)
        }

        override fun newArray(size: Int): Array<AddressFragmentLoader?> {
            return arrayOfNulls(size)
        }
    }

}
