/*
 * Edition-tools payload carrying a page id and the canAddMorePicture flag.
 */
package page.actions

import app.page.EditionToolsData

data class AddPicture(val canAddMorePicture: Boolean, val pageId: String) : EditionToolsData()
