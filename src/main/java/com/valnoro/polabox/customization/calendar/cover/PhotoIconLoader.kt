/*
 * A Runnable that CalendarCoverPageView posts. run passes the icon view's current width and
 * height, together with the model's frame, to positionChild, and then sets the model's drawable on
 * the view.
 */
package com.valnoro.polabox.customization.calendar.cover

import android.widget.ImageView
import com.valnoro.polabox.customization.calendar.cover.model.CoverIconModel
import com.valnoro.polabox.shared.positionChild

/** Positions the icon view on the page and sets its drawable. **/
internal class PhotoIconLoader(
		private val imageView: ImageView,
		private val icon: CoverIconModel,
		private val pageView: CalendarCoverPageView
) : Runnable {

	override fun run() {
		positionChild(pageView, imageView,
				imageView.width, imageView.height,
				icon.frame)
		imageView.setImageResource(icon.drawableId)
	}
}
