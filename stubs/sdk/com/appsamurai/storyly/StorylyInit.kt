// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

import com.appsamurai.storyly.config.StorylyConfig

/** What a [StorylyView] loads: the app's stories token (the {token} of the list endpoint) and its settings. */
class StorylyInit @JvmOverloads constructor(
    val storylyId: String,
    val config: StorylyConfig = StorylyConfig.Builder().build(),
)
