/*
 * Fills its whole canvas with one color: setCoverPageColor stores the color and invalidates, and
 * onDraw then repaints with it.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class CalendarCoverPageColorableView(context: Context, attrs: AttributeSet)
	: View(context, attrs) {

	private var coverPageColor: Int = 0

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		canvas.drawColor(coverPageColor)
	}

	fun setCoverPageColor(colorInt: Int) {
		coverPageColor = colorInt
		invalidate()
	}

}
