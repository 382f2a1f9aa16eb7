/*
 * Edition-tools payload with a page id, a hasOptions flag and an icon integer.
 */
package page.actions

import app.page.EditionToolsData

data class Options(val hasOptions: Boolean, val pageId: String, val icon: Int) : EditionToolsData()
