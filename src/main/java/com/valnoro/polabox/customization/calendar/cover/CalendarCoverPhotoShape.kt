/*
 * Describes a cover layout as two rectangles in fractions of the page size: a white slot and the
 * photo area. createDrawer scales the slot to pixels once and returns a lambda that paints it, and
 * CalendarShapeView runs that lambda on each draw. Instances go through a Parcel as the two
 * RectFs, slot first and photo second.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

/**
 * @param slotPercentRectF bounds of the white slot, relative to the page size
 * @param photoPercentRectF bounds of the photo, relative to the page size
 */
open class CalendarCoverPhotoShape(
		val slotPercentRectF: RectF,
		val photoPercentRectF: RectF
) : Parcelable {

	/**
	 * Multiplies the x edges by width and the y edges by height; for example, left 0.1 on a 400 px
	 * page becomes 40 px.
	 */
	private fun scaleRect(rect: RectF, width: Int, height: Int): RectF {
		val fW = width.toFloat()
		val fH = height.toFloat()
		return RectF(rect.left * fW, rect.top * fH, rect.right * fW, rect.bottom * fH)
	}

	private fun getScaledSlot(width: Int, height: Int): RectF {
		return scaleRect(slotPercentRectF, width, height)
	}

	private val paint: Paint = Paint().apply { color = Color.WHITE }

	fun createDrawer(width: Int, height: Int): (Canvas) -> Unit {
		val scaledSlot = getScaledSlot(width, height)
		return { canvas: Canvas -> canvas.drawRect(scaledSlot, paint) }
	}

	/**
	 * Takes the photo area's width-to-height ratio and multiplies it by aspect: a 0.8 by 0.4 frame
	 * with aspect 1.5 gives 2 * 1.5 = 3.
	 */
	fun getAspectScaled(aspect: Float): Float {
		return photoPercentRectF.width() / photoPercentRectF.height() * aspect
	}

	override fun writeToParcel(dest: Parcel?, flags: Int) {
		dest?.writeParcelable(slotPercentRectF, 0)
		dest?.writeParcelable(photoPercentRectF, 0)
	}


	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CalendarCoverPhotoShape> {
			// A missing rectangle throws IllegalArgumentException rather than building a shape
			// with null bounds.
			override fun createFromParcel(source: Parcel): CalendarCoverPhotoShape {
				val slotRect = source.readParcelable<RectF>(RectF::class.java.classLoader)
						?: throw IllegalArgumentException("Required value was null.")
				val photoRect = source.readParcelable<RectF>(RectF::class.java.classLoader)
						?: throw IllegalArgumentException("Required value was null.")
				return CalendarCoverPhotoShape(slotRect, photoRect)
			}

			override fun newArray(size: Int): Array<CalendarCoverPhotoShape?> = arrayOfNulls(size)
		}
	}

}
