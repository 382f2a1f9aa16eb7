/*
 * Holds one customisation's id, an optional chosen id, an optional API token and the chosen
 * upsells, and carries them through a Parcel. The parcel layout is fixed: the id string, a
 * presence flag plus a long, a presence flag plus the token, then a count followed by the upsells.
 * CREATOR reads in that same order.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.kustom.api.models.KustomApiToken

/**
 * The last three fields are var, so the parcel holds whatever values are current when
 * writeToParcel runs.
 */
class CustoData(
    val custoId: String,
    var chosenId: Long?,
    var apiToken: KustomApiToken?,
    var chosenUpsells: List<Upsell>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(custoId)
        // nullable values are preceded by a presence flag
        if (chosenId != null) {
            dest.writeInt(1)
            dest.writeLong(chosenId!!)
        } else {
            dest.writeInt(0)
        }
        if (apiToken != null) {
            dest.writeInt(1)
            apiToken!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(chosenUpsells.size)
        chosenUpsells.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustoData> {
            override fun createFromParcel(source: Parcel): CustoData = CustoData(
                source.readString()!!,
                with(source) {  if (readInt() != 0) readLong() else null },
                with(source) { if (readInt() != 0) KustomApiToken.CREATOR.createFromParcel(this) else null },
                source.readInt().let { count ->
                    ArrayList<Upsell>(count).apply {
                        // The count read just before fixes how many upsells are read, and 0 leaves
                        // an empty list.
                        repeat(count) { add(Upsell.CREATOR.createFromParcel(source)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<CustoData?> = arrayOfNulls(size)
        }
    }
}
