// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Size of the group icons in the bar, in dp. */
enum class StoryGroupSize(val iconDp: Int) { Small(56), Large(80) }
