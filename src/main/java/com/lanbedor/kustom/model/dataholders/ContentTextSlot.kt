/*
 * Models the text slots of a template element as a sealed class with three variants: editable text
 * with a placeholder and content, fixed static text, and a variant that carries only a font. Each
 * variant writes its own fields to a Parcel by hand and reads them back in its companion CREATOR,
 * so write order and read order have to stay in step. The condition list goes out as a count
 * followed by the conditions themselves. The field order differs between variants, so one
 * variant's CREATOR cannot read another variant's data.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

/**
 * Callers read these shared properties. Each subclass passes its private *Ref parameters up to
 * this constructor, so every value is held twice. The data-class equals, hashCode and copy are
 * built from the subclass parameters, not from these properties. The sealed class has no CREATOR
 * of its own, so reading from a Parcel needs the concrete subclass's CREATOR.
 */
sealed class ContentTextSlot constructor(
    val textAnchor: Anchor,
    val textOrientation: Int,
    val fontSize: Float,
    val linesCount: Int,
    val linesLength: Int,
    val layout: TemplateElementLayout,
    val identifier: String,
    val colorKey: String,
    val conditions: List<ContentCondition>
) : Parcelable {

    /**
     * Variant carrying a placeholder and the text content. Its constructor puts identifierRef
     * before layoutRef, and its parcel layout follows that order, unlike the other two variants.
     */
    data class Editable(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val linesLengthRef: Int,
        private val identifierRef: String,
        private val layoutRef: TemplateElementLayout,
        val placeholder: LocalizableString,
        val content: TextContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>
    ) : ContentTextSlot(textAnchorRef,
                        textOrientationRef,
                        fontSizeRef,
                        linesCountRef,
                        linesLengthRef,
                        layoutRef,
                        identifierRef,
                        colorKeyRef,
                        conditionsRef) {

        override fun describeContents(): Int = 0

        /**
         * The sequence written here is the parcel format. CREATOR reads it back field by field, so
         * reordering, adding or removing a write without the matching read makes every later read
         * take the wrong bytes. The flags argument is ignored, and nested objects are always
         * written with 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            textAnchorRef.writeToParcel(dest, 0)
            dest.writeInt(textOrientationRef)
            dest.writeFloat(fontSizeRef)
            dest.writeInt(linesCountRef)
            dest.writeInt(linesLengthRef)
            dest.writeString(identifierRef)
            layoutRef.writeToParcel(dest, 0)
            placeholder.writeToParcel(dest, 0)
            content.writeToParcel(dest, 0)
            dest.writeString(colorKeyRef)
            // A count prefix tells the reader how many conditions follow. For two conditions the
            // int 2 is written, then two condition records. An empty list writes only 0.
            dest.writeInt(conditionsRef.size)
            conditionsRef.forEach { it.writeToParcel(dest, 0) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Editable> {
                // Reads mirror writeToParcel one for one, and the arguments follow the constructor
                // order, with the identifier string read before the layout. readString()!! throws
                // if a null string is read back.
                override fun createFromParcel(source: Parcel): Editable = Editable(
                    Anchor.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    TemplateElementLayout.CREATOR.createFromParcel(source),
                    LocalizableString.CREATOR.createFromParcel(source),
                    TextContent.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readInt().let { count ->
                        ArrayList<ContentCondition>(count).apply {
                            repeat(count) { add(ContentCondition.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

                // Required by Parcelable.Creator and returns an array of nulls of the given size.
                override fun newArray(size: Int): Array<Editable?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Variant holding a fixed StaticTextContent in place of editable content. Here layoutRef comes
     * before identifierRef, both in the constructor and on the parcel.
     */
    data class Forced(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val linesLengthRef: Int,
        private val layoutRef: TemplateElementLayout,
        private val identifierRef: String,
        val forcedContent: StaticTextContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>
    ) : ContentTextSlot(textAnchorRef,
                        textOrientationRef,
                        fontSizeRef,
                        linesCountRef,
                        linesLengthRef,
                        layoutRef,
                        identifierRef,
                        colorKeyRef,
                        conditionsRef) {

        override fun describeContents(): Int = 0

        /**
         * Same rule as for Editable: this order is the parcel format and must match Forced.CREATOR
         * step by step, with layout written before identifier and then forcedContent.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            textAnchorRef.writeToParcel(dest, 0)
            dest.writeInt(textOrientationRef)
            dest.writeFloat(fontSizeRef)
            dest.writeInt(linesCountRef)
            dest.writeInt(linesLengthRef)
            layoutRef.writeToParcel(dest, 0)
            dest.writeString(identifierRef)
            forcedContent.writeToParcel(dest, 0)
            dest.writeString(colorKeyRef)
            dest.writeInt(conditionsRef.size)
            conditionsRef.forEach { it.writeToParcel(dest, 0) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Forced> {
                // Reads layout, then identifier, then StaticTextContent, then colour key and
                // conditions, in the exact order writeToParcel used.
                override fun createFromParcel(source: Parcel): Forced = Forced(
                    Anchor.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    TemplateElementLayout.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    StaticTextContent.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readInt().let { count ->
                        ArrayList<ContentCondition>(count).apply {
                            // Reads exactly the number of conditions announced by the preceding
                            // count.
                            repeat(count) { add(ContentCondition.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

                override fun newArray(size: Int): Array<Forced?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Variant that carries only a TextFont beyond the shared fields. It has no content or
     * placeholder of its own.
     */
    data class TitleInterpolated(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val linesLengthRef: Int,
        private val layoutRef: TemplateElementLayout,
        private val identifierRef: String,
        val font: TextFont,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>
    ) : ContentTextSlot(textAnchorRef,
                        textOrientationRef,
                        fontSizeRef,
                        linesCountRef,
                        linesLengthRef,
                        layoutRef,
                        identifierRef,
                        colorKeyRef,
                        conditionsRef) {

        override fun describeContents(): Int = 0

        /**
         * The font takes the slot that forcedContent has in Forced. Apart from that, the layout
         * matches Forced, and CREATOR below depends on this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            textAnchorRef.writeToParcel(dest, 0)
            dest.writeInt(textOrientationRef)
            dest.writeFloat(fontSizeRef)
            dest.writeInt(linesCountRef)
            dest.writeInt(linesLengthRef)
            layoutRef.writeToParcel(dest, 0)
            dest.writeString(identifierRef)
            font.writeToParcel(dest, 0)
            dest.writeString(colorKeyRef)
            dest.writeInt(conditionsRef.size)
            conditionsRef.forEach { it.writeToParcel(dest, 0) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TitleInterpolated> {
                // Mirrors writeToParcel, with the TextFont read right after the identifier and
                // before the colour key.
                override fun createFromParcel(source: Parcel): TitleInterpolated = TitleInterpolated(
                    Anchor.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt(),
                    source.readInt(),
                    TemplateElementLayout.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    TextFont.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readInt().let { count ->
                        ArrayList<ContentCondition>(count).apply {
                            // Reads exactly the number of conditions announced by the preceding
                            // count.
                            repeat(count) { add(ContentCondition.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

                override fun newArray(size: Int): Array<TitleInterpolated?> = arrayOfNulls(size)
            }
        }
    }
}
