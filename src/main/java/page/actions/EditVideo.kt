/*
 * Edition-tools payload identifying the page for an edit-video action.
 */
package page.actions

import app.page.EditionToolsData

data class EditVideo(val pageId: String) : EditionToolsData()
