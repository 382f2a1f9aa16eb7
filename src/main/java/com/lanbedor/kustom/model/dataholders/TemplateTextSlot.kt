/*
 * Text slots of a template come in three variants, each a data class that hands its own Ref fields
 * up to the sealed base, so shared code can read anchor, size, lines, layout, identifier, color
 * key and conditions without knowing the variant. Each variant writes itself into a Parcel field
 * by field, and its Parcel constructor reads the same fields back in exactly the same order. The
 * variants differ in field order and in their extra fields. No variant marker is written, so the
 * reader must use the CREATOR of the class that wrote the data.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

/**
 * Base properties are set only through the variants' constructors, so each base property holds the
 * same value as the variant's matching Ref field.
 */
sealed class TemplateTextSlot(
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
   * Slot whose text is supplied later, carrying a placeholder and the font to draw it with.
   */
  data class Editable(
    val textAnchorRef: Anchor,
    val textOrientationRef: Int,
    val fontSizeRef: Float,
    val linesCountRef: Int,
    val linesLengthRef: Int,
    val identifierRef: String,
    val layoutRef: TemplateElementLayout,
    val placeholder: LocalizableString,
    val font: TextFont,
    val colorKeyRef: String,
    val conditionsRef: List<ContentCondition>
  ) : TemplateTextSlot(
    textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, linesLengthRef, layoutRef, identifierRef, colorKeyRef,
    conditionsRef
  ) {

    /**
     * Reads in the order writeToParcel writes: anchor, orientation, size, line count, line length,
     * identifier, layout, placeholder, font, color key, then the conditions. A null string fails
     * the !! with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
      Anchor.CREATOR.createFromParcel(parcel),
      parcel.readInt(),
      parcel.readFloat(),
      parcel.readInt(),
      parcel.readInt(),
      parcel.readString()!!,
      TemplateElementLayout.CREATOR.createFromParcel(parcel),
      LocalizableString.CREATOR.createFromParcel(parcel),
      TextFont.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      run {
        // The list is prefixed by its size; with 0 the loop does nothing and the result is an
        // empty list.
        val conditionsSize = parcel.readInt()
        ArrayList<ContentCondition>(conditionsSize).apply {
          for (i in 0 until conditionsSize) {
            add(ContentCondition.CREATOR.createFromParcel(parcel))
          }
        }
      }
    )

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Nested objects are written inline through their own writeToParcel, so their byte order must
     * stay in step with their own CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      textAnchorRef.writeToParcel(parcel, 0)
      parcel.writeInt(textOrientationRef)
      parcel.writeFloat(fontSizeRef)
      parcel.writeInt(linesCountRef)
      parcel.writeInt(linesLengthRef)
      // The identifier comes before the layout here, unlike the other two variants; swapping the
      // two would misread every later field.
      parcel.writeString(identifierRef)
      layoutRef.writeToParcel(parcel, 0)
      placeholder.writeToParcel(parcel, 0)
      font.writeToParcel(parcel, 0)
      parcel.writeString(colorKeyRef)
      // The size goes first so the reader knows how many conditions follow; for example, 2 is
      // written here and then two condition records.
      parcel.writeInt(conditionsRef.size)
      conditionsRef.forEach { it.writeToParcel(parcel, 0) }
    }

    /**
     * Named CREATOR so that the Parcelable machinery finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<Editable> {
      override fun createFromParcel(parcel: Parcel): Editable {
        return Editable(parcel)
      }

      override fun newArray(size: Int): Array<Editable?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Slot whose text is fixed by forcedContent instead of being edited.
   */
  data class Forced(
    val textAnchorRef: Anchor,
    val textOrientationRef: Int,
    val fontSizeRef: Float,
    val linesCountRef: Int,
    val linesLengthRef: Int,
    val layoutRef: TemplateElementLayout,
    val identifierRef: String,
    val forcedContent: StaticTextContent,
    val colorKeyRef: String,
    val conditionsRef: List<ContentCondition>
  ) : TemplateTextSlot(
    textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, linesLengthRef, layoutRef, identifierRef, colorKeyRef,
    conditionsRef
  ) {
    /**
     * Mirrors writeToParcel below: layout, then identifier, then the forced content, color key and
     * conditions.
     */
    constructor(parcel: Parcel) : this(
      Anchor.CREATOR.createFromParcel(parcel),
      parcel.readInt(),
      parcel.readFloat(),
      parcel.readInt(),
      parcel.readInt(),
      TemplateElementLayout.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      StaticTextContent.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      run {
        val conditionsSize = parcel.readInt()
        ArrayList<ContentCondition>(conditionsSize).apply {
          for (i in 0 until conditionsSize) {
            add(ContentCondition.CREATOR.createFromParcel(parcel))
          }
        }
      }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      textAnchorRef.writeToParcel(parcel, 0)
      parcel.writeInt(textOrientationRef)
      parcel.writeFloat(fontSizeRef)
      parcel.writeInt(linesCountRef)
      parcel.writeInt(linesLengthRef)
      layoutRef.writeToParcel(parcel, 0)
      parcel.writeString(identifierRef)
      forcedContent.writeToParcel(parcel, 0)
      parcel.writeString(colorKeyRef)
      parcel.writeInt(conditionsRef.size)
      conditionsRef.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Forced> {
      override fun createFromParcel(parcel: Parcel): Forced {
        return Forced(parcel)
      }

      override fun newArray(size: Int): Array<Forced?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Slot carrying only a font, with no placeholder or fixed content of its own.
   */
  data class TitleInterpolated(
    val textAnchorRef: Anchor,
    val textOrientationRef: Int,
    val fontSizeRef: Float,
    val linesCountRef: Int,
    val linesLengthRef: Int,
    val layoutRef: TemplateElementLayout,
    val identifierRef: String,
    val font: TextFont,
    val colorKeyRef: String,
    val conditionsRef: List<ContentCondition>
  ) : TemplateTextSlot( textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef,
    linesLengthRef, layoutRef, identifierRef, colorKeyRef, conditionsRef) {

    /**
     * Uses the same layout-then-identifier order as Forced, with the font in place of the forced
     * content.
     */
    constructor(parcel: Parcel) : this(
      Anchor.CREATOR.createFromParcel(parcel),
      parcel.readInt(),
      parcel.readFloat(),
      parcel.readInt(),
      parcel.readInt(),
      TemplateElementLayout.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      TextFont.CREATOR.createFromParcel(parcel),
      parcel.readString()!!,
      run {
        val conditionsSize = parcel.readInt()
        ArrayList<ContentCondition>(conditionsSize).apply {
          for (i in 0 until conditionsSize) {
            add(ContentCondition.CREATOR.createFromParcel(parcel))
          }
        }
      }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      textAnchorRef.writeToParcel(parcel, 0)
      parcel.writeInt(textOrientationRef)
      parcel.writeFloat(fontSizeRef)
      parcel.writeInt(linesCountRef)
      parcel.writeInt(linesLengthRef)
      layoutRef.writeToParcel(parcel, 0)
      parcel.writeString(identifierRef)
      font.writeToParcel(parcel, 0)
      parcel.writeString(colorKeyRef)
      parcel.writeInt(conditionsRef.size)
      conditionsRef.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<TitleInterpolated> {
      override fun createFromParcel(parcel: Parcel): TitleInterpolated {
        return TitleInterpolated(parcel)
      }

      override fun newArray(size: Int): Array<TitleInterpolated?> {
        return arrayOfNulls(size)
      }
    }
  }

}
