// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Where a loaded list of story groups came from; MultiModeAdapter shows the bar only for non-"local" loads. */
enum class StorylyDataSource(val value: String) { StorylyLocalData("local"), StorylyData("api") }
