/*
 * Wraps one story group view in a FrameLayout. The view comes from the config's group view
 * factory, or from a default factory when the config has none.
 */
package app.storyly.list

import android.content.Context
import android.widget.FrameLayout
import app.storyly.layer.StorylyGroupItem
import com.appsamurai.storyly.config.StorylyConfig
import com.appsamurai.storyly.config.styling.group.StoryGroupView

internal class StorylyGroupView(ctx: Context, val config: StorylyConfig) :
    FrameLayout(ctx, null, 0) {
    internal var storyGroupView: StoryGroupView

    var storylyGroupItem: StorylyGroupItem? by ItemChangeDelegate(this, 1)

    init {
        storyGroupView = (config.group.groupViewFactory
            ?: DefaultStoryGroupViewFactory(ctx, config)).createView()
        // Both values of -2 mean WRAP_CONTENT, so the inner view is sized to its content.
        addView(this.storyGroupView, LayoutParams(-2, -2))
    }

}
