/*
 * Draws whatever function was last passed to setDrawShape, invalidating so it runs on the next
 * draw; until one is set, it draws nothing beyond the base View.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class CalendarShapeView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {
	private var drawShape: ((Canvas) -> Unit)? = null

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		drawShape?.invoke(canvas)
	}

	fun setDrawShape(drawShape: (Canvas) -> Unit) {
		this.drawShape = drawShape
		invalidate()
	}
}
