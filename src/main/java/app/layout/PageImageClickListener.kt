/*
 * On click, passes pageId and the image's slotId to onPageClicked; both type branches make the
 * same call.
 */
package app.layout

import android.view.View
import app.page.PrintCustoListItemImage

class PageImageClickListener(
		val onPageClicked: (String, String) -> Unit,
		val pageId: String,
		val imageData: PrintCustoListItemImage,
		val type: Int
		) : View.OnClickListener {

	override fun onClick(v: View) {
		when (type) {
			0 -> onPageClicked.invoke(pageId, imageData.slotId)
			else -> onPageClicked.invoke(pageId, imageData.slotId)
		}
	}
}
