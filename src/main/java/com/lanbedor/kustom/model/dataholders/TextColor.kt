/*
 * Pairs a color key with its hex code and parcels both as two strings, key first.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class TextColor(
  val key: String,
  val hexaCode: String
) : Parcelable {
  /**
   * Reads the strings in write order; a null string from the parcel throws at the !!.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(key)
    parcel.writeString(hexaCode)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TextColor> {
    override fun createFromParcel(parcel: Parcel): TextColor {
      return TextColor(parcel)
    }

    override fun newArray(size: Int): Array<TextColor?> {
      return arrayOfNulls(size)
    }
  }
}
