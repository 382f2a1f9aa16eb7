/*
 * Holds one page layout with its picture and text slots, presentations, shape, rotation data,
 * options, colors and conditions, and moves it through an Android Parcel. writeToParcel emits
 * fields in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so any field added, removed or reordered on one side must be mirrored on the other.
 * Each list travels as an int count followed by its elements. Most elements are written inline by
 * their own writeToParcel and rebuilt by their type's CREATOR, while text slots go through
 * writeParcelable and readParcelable.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable
import com.lanbedor.kustom.model.enums.LayoutType

data class PageTemplate(
        val identifier: String,
        val type: LayoutType,
        val filterType: String,
        val heightTmm: Int,
        val widthTmm: Int,
        val pictures: List<TemplatePictureSlot>,
        val texts: List<TemplateTextSlot>,
        val presentations: List<PresentationDefinition>,
        val shapeSvgDescription: String?,
        val canBeRotated: Boolean,
        val isRotated: Boolean,
        val isRotationOf: String?,
        val availableOptions: List<OptionCategory>,
        val availableColors: List<ColorDefinition>,
        val conditions: List<ContentCondition>
) : Parcelable {

    /**
     * Returns 0, declaring that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        // The enum travels by name; on reading, valueOf throws IllegalArgumentException for a name
        // that matches no LayoutType constant.
        dest.writeString(type.name)
        dest.writeString(filterType)
        dest.writeInt(heightTmm)
        dest.writeInt(widthTmm)
        // Count prefix: for two picture slots this writes 2, then both slots' fields back to back
        // with no class name, which is why the reader calls TemplatePictureSlot.CREATOR directly.
        dest.writeInt(pictures.size)
        for (pictureSlot in pictures) {
            pictureSlot.writeToParcel(dest, 0)
        }
        dest.writeInt(texts.size)
        for (textSlot in texts) {
            // Unlike the other lists, writeParcelable prefixes each text slot with its class name
            // and also accepts null, matching readParcelable on the reading side.
            dest.writeParcelable(textSlot, flags)
        }
        dest.writeInt(presentations.size)
        for (presentationDefinition in presentations) {
            presentationDefinition.writeToParcel(dest, 0)
        }
        // writeString accepts null, so the two optional strings come back as null.
        dest.writeString(shapeSvgDescription)
        // Booleans are stored as the ints 1 or 0, and the reader treats any non-zero value as
        // true.
        dest.writeInt(if (canBeRotated) 1 else 0)
        dest.writeInt(if (isRotated) 1 else 0)
        dest.writeString(isRotationOf)
        dest.writeInt(availableOptions.size)
        for (optionCategory in availableOptions) {
            optionCategory.writeToParcel(dest, 0)
        }
        dest.writeInt(availableColors.size)
        for (colorDefinition in availableColors) {
            colorDefinition.writeToParcel(dest, 0)
        }
        dest.writeInt(conditions.size)
        for (contentCondition in conditions) {
            contentCondition.writeToParcel(dest, 0)
        }
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<PageTemplate> = object : Parcelable.Creator<PageTemplate> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PageTemplate {
                // Reads must follow writeToParcel field for field; reading one value too many or
                // too few shifts every later field.
                val identifier = source.readString()
                val type = LayoutType.valueOf(source.readString()!!)
                val filterType = source.readString()
                val heightTmm = source.readInt()
                val widthTmm = source.readInt()
                val pictureSlotCount = source.readInt()
                // The count sizes the list and bounds the loop; a count of 0 gives an empty list,
                // and a negative count makes the ArrayList constructor throw.
                val pictureSlotList = ArrayList<TemplatePictureSlot>(pictureSlotCount)
                for (i in 0 until pictureSlotCount) {
                    pictureSlotList.add(TemplatePictureSlot.CREATOR.createFromParcel(source))
                }
                val textSlotCount = source.readInt()
                // Text slots are read as they come, without rejecting null entries
                val textSlotList = ArrayList<TemplateTextSlot?>(textSlotCount)
                for (i in 0 until textSlotCount) {
                    // The PageTemplate class loader is passed so that the stored class name can be
                    // resolved to TemplateTextSlot's creator.
                    textSlotList.add(source.readParcelable<TemplateTextSlot>(PageTemplate::class.java.classLoader))
                }
                val presentationCount = source.readInt()
                val presentationList = ArrayList<PresentationDefinition>(presentationCount)
                for (i in 0 until presentationCount) {
                    presentationList.add(PresentationDefinition.CREATOR.createFromParcel(source))
                }
                val shapeSvgDescription = source.readString()
                val canBeRotated = source.readInt() != 0
                val isRotated = source.readInt() != 0
                val isRotationOf = source.readString()
                val availableOptionCount = source.readInt()
                val availableOptionList = ArrayList<OptionCategory>(availableOptionCount)
                for (i in 0 until availableOptionCount) {
                    availableOptionList.add(OptionCategory.CREATOR.createFromParcel(source))
                }
                val availableColorCount = source.readInt()
                val availableColorList = ArrayList<ColorDefinition>(availableColorCount)
                for (i in 0 until availableColorCount) {
                    availableColorList.add(ColorDefinition.CREATOR.createFromParcel(source))
                }
                val conditionCount = source.readInt()
                val conditionList = ArrayList<ContentCondition>(conditionCount)
                for (i in 0 until conditionCount) {
                    conditionList.add(ContentCondition.CREATOR.createFromParcel(source))
                }
                // identifier and filterType are non-null here, so a null read for either throws
                // NullPointerException; the cast of the text list checks no elements, and the
                // UNCHECKED_CAST suppression on this method covers that cast.
                return PageTemplate(identifier = identifier!!,
                        type = type,
                        filterType = filterType!!,
                        heightTmm = heightTmm,
                        widthTmm = widthTmm,
                        pictures = pictureSlotList,
                        texts = textSlotList as List<TemplateTextSlot>,
                        presentations = presentationList,
                        shapeSvgDescription = shapeSvgDescription,
                        canBeRotated = canBeRotated,
                        isRotated = isRotated,
                        isRotationOf = isRotationOf,
                        availableOptions = availableOptionList,
                        availableColors = availableColorList,
                        conditions = conditionList)
            }

            // Supplies an array of the requested size, filled with nulls, for Parcel's array
            // reads.
            override fun newArray(size: Int): Array<PageTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
