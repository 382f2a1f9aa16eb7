package app.storyly.list

import app.storyly.layer.StorylyGroupItem

/** Tells whether two entries of the group bar show the same thing, so an unchanged one is not redrawn. */
internal interface StorylyGroupItemDiffCallback {
    fun isContentSame(oldItem: StorylyGroupItem?, newItem: StorylyGroupItem?): Boolean
}
