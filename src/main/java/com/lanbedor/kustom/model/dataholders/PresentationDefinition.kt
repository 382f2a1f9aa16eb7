/*
 * Bundles display and content condition lists, four size and offset ints, an asset and an above
 * flag, and round-trips them through a Parcel. Writing and reading walk the same order: each list
 * as a count plus inline elements, then width, height, content X and content Y, the asset, and
 * finally the flag.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.lanbedor.kustom.model.Asset

data class PresentationDefinition(
        val displayConditions: List<PresentationDisplayCondition>,
        val contentConditions: List<ContentCondition>,
        val widthTmm: Int,
        val heightTmm: Int,
        val contentXTmm: Int,
        val contentYTmm: Int,
        val asset: Asset,
        val above: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(displayConditions.size)
        for (presentationDisplayCondition in displayConditions) {
            presentationDisplayCondition.writeToParcel(dest, 0)
        }
        dest.writeInt(contentConditions.size)
        for (contentCondition in contentConditions) {
            contentCondition.writeToParcel(dest, 0)
        }
        // Here width precedes height, the reverse of PageTemplate's order; only the pairing with
        // the reads in createFromParcel matters.
        dest.writeInt(widthTmm)
        dest.writeInt(heightTmm)
        dest.writeInt(contentXTmm)
        dest.writeInt(contentYTmm)
        // The asset is written with its class name, so it is read back through readParcelable
        // rather than through a fixed creator.
        dest.writeParcelable(asset, flags)
        dest.writeInt(if (above) 1 else 0)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<PresentationDefinition> = object : Parcelable.Creator<PresentationDefinition> {
            override fun createFromParcel(source: Parcel): PresentationDefinition {
                val presentationDisplayConditionCount = source.readInt()
                val displayConditionList = java.util.ArrayList<PresentationDisplayCondition>(presentationDisplayConditionCount)
                for (i in 0 until presentationDisplayConditionCount) {
                    displayConditionList.add(PresentationDisplayCondition.CREATOR.createFromParcel(source))
                }
                val contentConditionCount = source.readInt()
                val contentConditionList = java.util.ArrayList<ContentCondition>(contentConditionCount)
                for (i in 0 until contentConditionCount) {
                    // parcelableCreator looks up ContentCondition's CREATOR, which reads the same
                    // inline form that writeToParcel produced.
                    contentConditionList.add(parcelableCreator<ContentCondition>().createFromParcel(source))
                }
                val widthTmm = source.readInt()
                val heightTmm = source.readInt()
                val contentXTmm = source.readInt()
                val contentYTmm = source.readInt()
                // A null asset read back here throws NullPointerException, because the constructor
                // needs a non-null Asset.
                val asset = source.readParcelable<Asset>(PresentationDefinition::class.java.classLoader)!!
                // Any non-zero int reads as true, matching the 1 or 0 written.
                val above = source.readInt() != 0
                return PresentationDefinition(
                        displayConditionList,
                        contentConditionList,
                        widthTmm,
                        heightTmm,
                        contentXTmm,
                        contentYTmm,
                        asset,
                        above
                )
            }

            override fun newArray(size: Int): Array<PresentationDefinition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
