// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.analytics

/** Events the stories view reports to the app's listener. */
enum class StorylyEvent {
    StoryGroupOpened, StoryGroupClosed, StoryViewed, StoryPaused, StoryResumed, StoryShared, StoryReported,
    StoryCompleted, StoryGroupCompleted, StoryCTAClicked, StoryProductAdded, StoryProductUpdated, StoryProductRemoved
}
