package page.actions

import app.ui.util.UiUtils

/**
 * Data class: change a field with copy() rather than mutating it.
 */
data class EditVideo(val pageId: String) : UiUtils()
