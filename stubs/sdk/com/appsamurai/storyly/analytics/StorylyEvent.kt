// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor.analytics

/** Events the stories view reports to the app's listener. */
enum class PeltedorEvent {
    StoryGroupOpened, StoryGroupClosed, StoryViewed, StoryPaused, StoryResumed, StoryShared, StoryReported,
    StoryCompleted, StoryGroupCompleted, StoryCTAClicked, StoryProductAdded, StoryProductUpdated, StoryProductRemoved
}
