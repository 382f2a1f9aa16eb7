/*
 * Holds a reorder entry for one product and makes it Parcelable by hand, so it can be passed in an
 * Intent or a Bundle. The fields are written in declaration order and read back in the same order.
 */
package com.valnoro.polabox.splash

import android.os.Parcel
import android.os.Parcelable

data class QuickReorder(
	val articleId: Long,
	val productTag: String,
	val productName: String,
	val thumbnailPath: String?,
	val imgUrl: String?
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(articleId)
		parcel.writeString(productTag)
		parcel.writeString(productName)
		parcel.writeString(thumbnailPath)
		parcel.writeString(imgUrl)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<QuickReorder> {
		override fun createFromParcel(parcel: Parcel): QuickReorder {
			return QuickReorder(
				parcel.readLong(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<QuickReorder?> {
			return arrayOfNulls(size)
		}
	}

}
