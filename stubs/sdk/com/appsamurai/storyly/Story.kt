// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** One story of a group as the app sees it. */
data class Story(
    val id: String,
    val title: String,
    val name: String?,
    val index: Int,
    val isPinned: Boolean,
    val currentTime: Long,
    val media: StoryMedia,
) {
    /** Set once the user has watched the story (or hid it). */
    var seen: Boolean = false
}
