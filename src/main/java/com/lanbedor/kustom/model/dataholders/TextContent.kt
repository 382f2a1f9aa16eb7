/*
 * Holds a font and the text drawn with it; the font is written inline first and the text after.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

/**
 * Both properties are var, so a content can be changed after it is built, and changing them also
 * changes its equals and hashCode results.
 */
data class TextContent(
  var font: TextFont,
  var text: String
) : Parcelable {
  constructor(parcel: Parcel) : this(
    TextFont.CREATOR.createFromParcel(parcel),
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    font.writeToParcel(parcel, 0)
    parcel.writeString(text)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TextContent> {
    override fun createFromParcel(parcel: Parcel): TextContent {
      return TextContent(parcel)
    }

    override fun newArray(size: Int): Array<TextContent?> {
      return arrayOfNulls(size)
    }
  }
}
