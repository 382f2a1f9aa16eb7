/*
 * Edition-tools payload identifying the page for a delete action.
 */
package page.actions

import app.page.EditionToolsData

data class Delete(val pageId: String) : EditionToolsData()
