// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Whether an unseen group's icon border is animated. */
enum class StoryGroupAnimation { BorderRotation, Disabled }
