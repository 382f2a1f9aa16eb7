// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor

/** Whether an unseen group's icon border is animated. */
enum class StoryGroupAnimation { BorderRotation, Disabled }
