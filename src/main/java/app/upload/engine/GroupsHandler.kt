package app.upload.engine

import render.DocumentRenderer

/** Gets the photos converted to files by the converter consumers, and hears of stopped groups. */
interface GroupsHandler : DocumentRenderer {
    fun onGroupStopped(group: String)
}
