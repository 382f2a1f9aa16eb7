/*
 * Carries one locale and its text content, both as JSON through Moshi and as an Android
 * Parcelable.
 */
package com.lanbedor.kustom.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KustomContentTextPlaceholder(
    val locale: String,
    val content: String
) : Parcelable {

  /**
   * createFromParcel reads the two strings back in this same order, so the write order must not
   * change.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(locale)
    parcel.writeString(content)
  }

  override fun describeContents(): Int = 0

  class KustomContentTextPlaceholderCreator : Parcelable.Creator<KustomContentTextPlaceholder> {
    override fun createFromParcel(parcel: Parcel): KustomContentTextPlaceholder {
      return KustomContentTextPlaceholder(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<KustomContentTextPlaceholder?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<KustomContentTextPlaceholder> = KustomContentTextPlaceholderCreator()
  }
}
