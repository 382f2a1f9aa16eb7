/*
 * Holds where a template element sits, how it is sized and how it stacks, and moves it through an
 * Android Parcel. writeToParcel writes five floats, both anchors and the z-index, and
 * TemplateElementLayoutCreator reads them back in that same order, so the two methods must change
 * together.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class TemplateElementLayout(
    val sizeRatio: Float,
    val widthPercent: Float,
    val heightPercent: Float,
    val xPercent: Float,
    val yPercent: Float,
    val pageAnchor: Anchor,
    val contentAnchor: Anchor,
    val zIndex: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = TemplateElementLayoutCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(sizeRatio)
        parcel.writeFloat(widthPercent)
        parcel.writeFloat(heightPercent)
        parcel.writeFloat(xPercent)
        parcel.writeFloat(yPercent)
        // Anchors go in inline with no class name, so the reader rebuilds them with the Anchor
        // creator directly and not with readParcelable.
        pageAnchor.writeToParcel(parcel, 0)
        contentAnchor.writeToParcel(parcel, 0)
        parcel.writeInt(zIndex)
    }

    class TemplateElementLayoutCreator : Parcelable.Creator<TemplateElementLayout> {
        override fun createFromParcel(inParcel: Parcel): TemplateElementLayout {
            return TemplateElementLayout(
                inParcel.readFloat(),
                inParcel.readFloat(),
                inParcel.readFloat(),
                inParcel.readFloat(),
                inParcel.readFloat(),
                parcelableCreator<Anchor>().createFromParcel(inParcel),
                parcelableCreator<Anchor>().createFromParcel(inParcel),
                inParcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TemplateElementLayout?> {
            return arrayOfNulls(size)
        }
    }
}
