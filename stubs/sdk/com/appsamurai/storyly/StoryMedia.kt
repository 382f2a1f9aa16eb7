// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** What a story shows: its type, its elements, the links of its action layers, its title and preview image. */
data class StoryMedia(
    val type: StoryType,
    val storyComponentList: List<StoryComponent>?,
    val actionUrlList: List<String>?,
    val title: String?,
    val previewUrl: String?,
)
