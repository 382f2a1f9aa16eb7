/*
 * Describes one picture slot of a template: its identifier, its picture, its layout, optional
 * shape and crop-shape SVG strings, and its display conditions. The slot flattens all of these
 * into a Parcel. TemplatePictureSlotCreator reads the fields back in the same sequence, so the
 * writer and the reader must be edited together.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.util.ArrayList

data class TemplatePictureSlot(
    val identifier: String,
    val content: TemplatePicture,
    val layout: TemplateElementLayout,
    val shapeSvgDescription: String?,
    val cropShapeSvgDescription: String?,
    val conditions: List<ContentCondition>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        // The picture is written with its concrete class name, so the reader can pick PlaceHolder
        // or ForcedPicture by that name.
        parcel.writeParcelable(content, flags)
        layout.writeToParcel(parcel, 0)
        parcel.writeString(shapeSvgDescription)
        parcel.writeString(cropShapeSvgDescription)

        // The conditions are written inline with no terminator, so the count goes first and tells
        // the reader how many to consume.
        parcel.writeInt(conditions.size)
        conditions.forEach { condition ->
            condition.writeToParcel(parcel, 0)
        }
    }

    class TemplatePictureSlotCreator : Parcelable.Creator<TemplatePictureSlot> {
        override fun createFromParcel(inParcel: Parcel): TemplatePictureSlot {
            val identifier = inParcel.readString()!!
            val picture = inParcel.readParcelable<TemplatePicture>(TemplatePictureSlot::class.java.classLoader)!!
            val layout = TemplateElementLayout.CREATOR.createFromParcel(inParcel)
            val shapeSvg = inParcel.readString()
            val cropShapeSvg = inParcel.readString()

            val rulesSize = inParcel.readInt()
            var options = ArrayList<ContentCondition>(rulesSize)
            // The loop runs rulesSize times. For 3, i takes the values 3, 2 and 1 and three
            // conditions are read. For 0, the body never runs and the list stays empty.
            for (i in rulesSize downTo 1) {
                options.add(parcelableCreator<ContentCondition>().createFromParcel(inParcel))
            }

            return TemplatePictureSlot(identifier, picture, layout, shapeSvg, cropShapeSvg, options)
        }

        override fun newArray(size: Int): Array<TemplatePictureSlot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TemplatePictureSlotCreator()
    }
}
