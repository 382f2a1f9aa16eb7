/*
 * Holds a cart's customization id, optional option id, optional API token and chosen upsells, and
 * writes them to and reads them from a Parcel. Each nullable field is written as a presence int (1
 * or 0), followed by the value only when it is 1. The upsell list is written as a count followed
 * by each item, so createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.api.models.KustomApiToken

internal class CartOptions(
    val custoId: String,
    var optionId: Long?,
    var apiToken: KustomApiToken?,
    chosenUpsells: List<Upsell>
) : Parcelable {

    var upsells: List<Upsell> = chosenUpsells

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(custoId)
        optionId?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        apiToken?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        upsells.also {
            parcel.writeInt(it.count())
            it.forEach { upsell -> upsell.writeToParcel(parcel, 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartOptions> = object : Parcelable.Creator<CartOptions> {

            override fun newArray(size: Int): Array<CartOptions?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel) =
                CartOptions(
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { KustomApiToken.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { size ->
                        ArrayList<Upsell>(size).apply {
                            repeat(size) {
                                add(Upsell.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
        }
    }
}
