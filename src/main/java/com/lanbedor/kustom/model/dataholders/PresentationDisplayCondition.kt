/*
 * Pairs an option category with an option value and parcels both inline, category first and value
 * second; createFromParcel relies on that order because neither part carries a class name.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class PresentationDisplayCondition(
        val optionCategory: OptionCategory,
        val option: OptionValue
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        optionCategory.writeToParcel(dest, 0)
        option.writeToParcel(dest, 0)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<PresentationDisplayCondition> = object : Parcelable.Creator<PresentationDisplayCondition> {
            override fun createFromParcel(source: Parcel): PresentationDisplayCondition {
                // Arguments are evaluated left to right, so the category is read before the value,
                // just as they were written.
                return PresentationDisplayCondition(
                        OptionCategory.CREATOR.createFromParcel(source),
                        OptionValue.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PresentationDisplayCondition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
