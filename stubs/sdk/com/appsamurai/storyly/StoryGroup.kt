// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** A story group as the app sees it: shown as one icon in the bar, opened into its stories. */
data class StoryGroup(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val index: Int,
    val seen: Boolean,
    val stories: List<Story>,
    val type: StoryGroupType,
    val pinned: Boolean,
)
