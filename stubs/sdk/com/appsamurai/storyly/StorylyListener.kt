// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor

import com.appsamurai.peltedor.analytics.PeltedorEvent

/** What a [PeltedorView] tells the app (app.ui.listener.MultiModeAdapter implements it). */
interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story)

    fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, group: StoryGroup?, story: Story?, component: StoryComponent?)

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, dataSource: PeltedorDataSource)

    fun peltedorStoryDismissed(peltedorView: PeltedorView)

    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorStoryShown(peltedorView: PeltedorView)

    fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent)
}
