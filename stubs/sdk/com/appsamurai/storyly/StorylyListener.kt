// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

import com.appsamurai.storyly.analytics.StorylyEvent

/** What a [StorylyView] tells the app (app.ui.listener.MultiModeAdapter implements it). */
interface StorylyListener {
    fun storylyActionClicked(storylyView: StorylyView, story: Story)

    fun storylyEvent(storylyView: StorylyView, event: StorylyEvent, group: StoryGroup?, story: Story?, component: StoryComponent?)

    fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String)

    fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource)

    fun storylyStoryDismissed(storylyView: StorylyView)

    fun storylyStoryShowFailed(storylyView: StorylyView, errorMessage: String)

    fun storylyStoryShown(storylyView: StorylyView)

    fun storylyUserInteracted(storylyView: StorylyView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent)
}
