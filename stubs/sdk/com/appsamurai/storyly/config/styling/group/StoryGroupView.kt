// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.appsamurai.storyly.StoryGroup

/** The view of one group in the bar; an app may supply its own through the group styling's factory. */
abstract class StoryGroupView(context: Context) : FrameLayout(context) {
    /** Shows [storyGroup]; null clears the view. */
    abstract fun populateView(storyGroup: StoryGroup?)
}
