/*
 * Wraps a list of option types so it can be passed through a Parcel. The secondary constructor
 * reads the list back in the same form that writeToParcel writes it, so these two must be changed
 * together.
 */
package com.valnoro.polabox.customization.shared

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.datasource.catalog.model.product.option.type.OptionType

data class DefaultCustoObject (
        val defaultOptions : List<OptionType>
): Parcelable {

    /**
     * Reads into a fresh mutable list, using the class loader that loaded OptionType to rebuild
     * each element.
     */
    constructor(source: Parcel) : this(mutableListOf<OptionType>().apply {
        source.readList(this, OptionType::class.java.classLoader)
    })

    companion object CREATOR : Parcelable.Creator<DefaultCustoObject> {
        override fun createFromParcel(parcel: Parcel): DefaultCustoObject {
            return DefaultCustoObject(parcel)
        }

        override fun newArray(size: Int): Array<DefaultCustoObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(defaultOptions)
    }
}
