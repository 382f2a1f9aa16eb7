/*
 * Holds the background to start with and the backgrounds a user may choose from. It is parcelled
 * by hand: writeToParcel writes the initial background and then the list as an array, and the
 * Parcel constructor reads them back in that order.
 */
package com.valnoro.polabox.fragments.custom.basic

import android.os.Parcel
import android.os.Parcelable

data class CustoPrintsBackgroundConfig(
  val initialBackground: CustoBackground,
  val allowedBackgrounds: List<CustoBackground>
) : Parcelable {

  /**
   * readParcelableArray yields Parcelable elements, so the list cast is unchecked and a wrong
   * element type fails only where it is used.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(
    requireNotNull(parcel.readParcelable<CustoBackground>(CustoBackground::class.java.classLoader)),
    requireNotNull(parcel.readParcelableArray(CustoBackground::class.java.classLoader)) {
      "Field `allowedBackgrounds` must not be null"
    }.toList() as List<CustoBackground>
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order must match the read order in the Parcel constructor.
    dest.writeParcelable(initialBackground, 0)
    dest.writeParcelableArray(allowedBackgrounds.toTypedArray(), 0)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CustoPrintsBackgroundConfig> = object : Parcelable.Creator<CustoPrintsBackgroundConfig> {
      override fun createFromParcel(source: Parcel): CustoPrintsBackgroundConfig = CustoPrintsBackgroundConfig(source)

      override fun newArray(size: Int): Array<CustoPrintsBackgroundConfig?> = arrayOfNulls(size)
    }
  }
}
