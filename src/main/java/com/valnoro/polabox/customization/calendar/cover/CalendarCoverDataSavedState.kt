/*
 * Holds one calendar cover's editable state (shape tag, color, crop, index, title, note and photo)
 * as a Parcelable, so it can be written to and restored from a Parcel. writeToParcel and
 * SavedStateCreator.createFromParcel must handle the fields in the same order. The static CREATOR
 * field hands the creator to the Android framework.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.customization.calendar.CalendarPhoto
import com.valnoro.polabox.datamodel.entity.article.CropParams

class CalendarCoverDataSavedState(
		val shapeTag: String,
		val color: String,
		val cropParams: CropParams?,
		val index: Int,
		val title: String,
		val note: String?,
		val photo: CalendarPhoto?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(shapeTag)
		dest.writeString(color)
		dest.writeParcelable(cropParams, flags)
		dest.writeInt(index)
		dest.writeString(title)
		dest.writeString(note)
		dest.writeParcelable(photo, flags)
	}

	class SavedStateCreator : Parcelable.Creator<CalendarCoverDataSavedState> {
		/**
		 * Reads the fields in the exact order writeToParcel wrote them. shapeTag, color and title
		 * are asserted with !!, so a null in any of them throws NullPointerException, while
		 * cropParams, note and photo may come back null.
		 */
		override fun createFromParcel(source: Parcel): CalendarCoverDataSavedState = CalendarCoverDataSavedState(
				source.readString()!!,
				source.readString()!!,
				source.readParcelable(CalendarCoverDataSavedState::class.java.classLoader),
				source.readInt(),
				source.readString()!!,
				source.readString(),
				source.readParcelable(CalendarCoverDataSavedState::class.java.classLoader)
		)

		override fun newArray(size: Int): Array<CalendarCoverDataSavedState?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CalendarCoverDataSavedState> = SavedStateCreator()
	}
}
