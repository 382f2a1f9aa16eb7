// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Kind of a story; the player shows Image and Video stories, LongVideo and Ad come from the SDK's own data. */
enum class StoryType { Image, Video, LongVideo, Ad;

    companion object {
        /** The wire name ("image", "video", "long_video", "ad"); anything else is an image story. */
        fun of(name: String?): StoryType = entries.firstOrNull { it.name.equals(name?.replace("_", ""), true) } ?: Image
    }
}
