/*
 * A layout template that can be sent through an Android Parcel: the constructor holds its size,
 * slots, presentation, rotation, option, color and condition data, and writeToParcel and CREATOR
 * turn it into a flat stream and back. Both sides walk the fields in the same fixed order. Each
 * list is written as a count followed by its items, so the reader knows how many records to take.
 * Nested records other than text slots are written inline through their own writeToParcel and read
 * back through their own CREATOR. Any field added, removed or reordered on one side must be
 * changed the same way on the other.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.model.enums.LayoutType

/**
 * Being a data class, equals and hashCode cover every constructor field, so changing the mutable
 * colorKey also changes how the instance compares and hashes.
 */
data class ContentLayout(
        val identifier: String,
        val type: LayoutType,
        val filterType: String,
        val heightTmm: Int,
        val widthTmm: Int,
        val pictures: List<ContentPictureSlot>,
        val texts: List<ContentTextSlot>,

        var colorKey: String,
        val presentations: List<PresentationDefinition>,

        val shapeSvgDescription: String?,
        val canBeRotated : Boolean,
        val isRotated: Boolean,
        val isRotationOf : String?,
        val availableOptions : List<OptionCategory>,
        val availableColors : List<ColorDefinition>,
        val conditions : List<ContentCondition>
) : Parcelable {

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is a contract with createFromParcel below: the reader has no field tags
     * and relies purely on position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(type.name)
        parcel.writeString(filterType)
        parcel.writeInt(heightTmm)
        parcel.writeInt(widthTmm)
        // For example, two picture slots write the int 2 and then two slot records; the reader
        // reads 2 and calls the slot CREATOR twice.
        parcel.writeInt(pictures.size)
        for (pictureSlot in pictures) {
            // Written inline with no class name, so the reader must call
            // ContentPictureSlot.CREATOR directly rather than readParcelable.
            pictureSlot.writeToParcel(parcel, 0)
        }
        parcel.writeInt(texts.size)
        for (textSlot in texts) {
            // Unlike the other nested lists, writeParcelable first writes the class name, or a
            // null marker, and passes the caller's flags on.
            parcel.writeParcelable(textSlot, flags)
        }
        parcel.writeString(colorKey)
        parcel.writeInt(presentations.size)
        for (presentation in presentations) {
            presentation.writeToParcel(parcel, 0)
        }
        // writeString accepts null, so the two nullable string fields need no presence flag.
        parcel.writeString(shapeSvgDescription)
        // Booleans travel as ints; the reader takes any nonzero value as true.
        parcel.writeInt(if (canBeRotated) 1 else 0)
        parcel.writeInt(if (isRotated) 1 else 0)
        parcel.writeString(isRotationOf)
        parcel.writeInt(availableOptions.size)
        for (option in availableOptions) {
            option.writeToParcel(parcel, 0)
        }
        parcel.writeInt(availableColors.size)
        for (color in availableColors) {
            color.writeToParcel(parcel, 0)
        }
        parcel.writeInt(conditions.size)
        for (condition in conditions) {
            condition.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContentLayout> = object : Parcelable.Creator<ContentLayout> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ContentLayout {
                // The !! throws NullPointerException if a null string turns up where a non-null
                // field is expected, for example when the read order no longer matches the write
                // order.
                val identifier = parcel.readString()!!
                // The enum is stored by constant name, so valueOf throws IllegalArgumentException
                // if a constant was renamed between writing and reading.
                val type = LayoutType.valueOf(parcel.readString()!!)
                val filterType = parcel.readString()!!
                val heightTmm = parcel.readInt()
                val widthTmm = parcel.readInt()
                val picturesSize = parcel.readInt()
                // Presizing with the written count avoids regrowth while the loop fills the list.
                val pictures = ArrayList<ContentPictureSlot>(picturesSize)
                for (i in 0 until picturesSize) {
                    pictures.add(ContentPictureSlot.CREATOR.createFromParcel(parcel))
                }
                val textsSize = parcel.readInt()
                // text slots are read back as they were written, nulls included
                val texts = ArrayList<ContentTextSlot?>(textsSize)
                for (i in 0 until textsSize) {
                    // The ContentLayout class loader resolves the class name that writeParcelable
                    // stored before each slot.
                    texts.add(parcel.readParcelable(ContentLayout::class.java.classLoader))
                }
                val colorKey = parcel.readString()!!
                val presentationsSize = parcel.readInt()
                val presentations = ArrayList<PresentationDefinition>(presentationsSize)
                for (i in 0 until presentationsSize) {
                    presentations.add(PresentationDefinition.CREATOR.createFromParcel(parcel))
                }
                // Read without !! because this field and isRotationOf are nullable and may have
                // been written as null.
                val shapeSvgDescription = parcel.readString()
                val canBeRotated = parcel.readInt() != 0
                val isRotated = parcel.readInt() != 0
                val isRotationOf = parcel.readString()
                val availableOptionsSize = parcel.readInt()
                val availableOptions = ArrayList<OptionCategory>(availableOptionsSize)
                for (i in 0 until availableOptionsSize) {
                    availableOptions.add(OptionCategory.CREATOR.createFromParcel(parcel))
                }
                val availableColorsSize = parcel.readInt()
                val availableColors = ArrayList<ColorDefinition>(availableColorsSize)
                for (i in 0 until availableColorsSize) {
                    availableColors.add(ColorDefinition.CREATOR.createFromParcel(parcel))
                }
                val conditionsSize = parcel.readInt()
                val conditions = ArrayList<ContentCondition>(conditionsSize)
                for (i in 0 until conditionsSize) {
                    conditions.add(ContentCondition.CREATOR.createFromParcel(parcel))
                }

                // Arguments must follow the primary constructor's declaration order; the values
                // are positional.
                return ContentLayout(
                        identifier, type, filterType, heightTmm, widthTmm, pictures, texts as List<ContentTextSlot>,
                        colorKey, presentations, shapeSvgDescription, canBeRotated, isRotated,
                        isRotationOf, availableOptions, availableColors, conditions
                )
            }

            // Used by the Parcel framework to allocate typed arrays; every element starts as null.
            override fun newArray(i: Int): Array<ContentLayout?> {
                return arrayOfNulls(i)
            }
        }
    }
}
