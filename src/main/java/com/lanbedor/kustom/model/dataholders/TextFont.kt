/*
 * Describes a font by res, identifier, fontRatio and name, and parcels these four fields in
 * declaration order. Other holders embed it by calling its writeToParcel and CREATOR directly.
 */
package com.lanbedor.kustom.model.dataholders

import android.os.Parcel
import android.os.Parcelable

data class TextFont(
  val res: Int,
  val identifier: String,
  val fontRatio: Float,
  val name: String
) : Parcelable {
  /**
   * The read order must match writeToParcel: int, string, float, string. A null string throws at
   * the !!.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      parcel.readString()!!,
      parcel.readFloat(),
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(res)
    parcel.writeString(identifier)
    parcel.writeFloat(fontRatio)
    parcel.writeString(name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TextFont> {
    override fun createFromParcel(parcel: Parcel): TextFont {
      return TextFont(parcel)
    }

    override fun newArray(size: Int): Array<TextFont?> {
      return arrayOfNulls(size)
    }
  }
}
