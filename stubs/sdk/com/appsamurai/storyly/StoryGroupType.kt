// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Kind of a story group, with the name the stories back end gives it. */
enum class StoryGroupType(val customName: String) {
    Default("default"), Ad("ad"), Live("live"), MomentsDefault("moments"), AUTOMATED_SHOPPABLE("automated_shoppable");

    companion object {
        fun of(name: String?): StoryGroupType = entries.firstOrNull { it.customName == name } ?: Default
    }
}
