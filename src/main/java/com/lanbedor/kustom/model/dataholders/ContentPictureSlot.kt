/*
 * Describes one picture slot of a template: its identifier, current picture content, layout,
 * optional shape and crop-shape SVG strings, and display conditions. It flattens the slot to a
 * Parcel and rebuilds it, and both directions must keep the same field order.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

/**
 * Only content is var, so a slot's picture can be swapped in place while the other fields stay
 * fixed.
 */
data class ContentPictureSlot(
    val identifier: String,
    var content: ContentPicture,
    val layout: TemplateElementLayout,
    val shapeSvgDescription: String?,
    val cropShapeSvgDescription: String?,
    val conditions: List<ContentCondition>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        // writeParcelable records the concrete subtype's class before its fields, so
        // readParcelable can pick the matching PlaceHolder, Picture or ForcedPicture creator on
        // read.
        dest.writeParcelable(content, flags)
        layout.writeToParcel(dest, 0)
        dest.writeString(shapeSvgDescription)
        dest.writeString(cropShapeSvgDescription)
        // The count prefix tells the reader how many conditions follow, and an empty list writes
        // just 0.
        dest.writeInt(conditions.size)
        conditions.forEach { it.writeToParcel(dest, 0) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentPictureSlot> =
            object : Parcelable.Creator<ContentPictureSlot> {
                // Fields come back in write order. The identifier and content must be non-null or
                // the !! throws, while the two SVG strings may come back null.
                override fun createFromParcel(source: Parcel): ContentPictureSlot =
                    ContentPictureSlot(
                        source.readString()!!,
                        source.readParcelable<ContentPicture>(ContentPictureSlot::class.java.classLoader)!!,
                        TemplateElementLayout.CREATOR.createFromParcel(source),
                        source.readString(),
                        source.readString(),
                        MutableList(source.readInt()) { ContentCondition.CREATOR.createFromParcel(source) }
                    )

                override fun newArray(size: Int): Array<ContentPictureSlot?> = arrayOfNulls(size)
            }
    }
}
