/*
 * Edition-tools payload pairing a page id with one text slot id.
 */
package page.actions

import app.page.EditionToolsData

data class SingleText(val pageId: String, val textSlotId: String) : EditionToolsData()
