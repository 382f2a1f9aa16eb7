package app.peltedor.list

import android.content.Context
import android.widget.FrameLayout
import app.peltedor.layer.PeltedorGroupItem
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.config.styling.group.StoryGroupView

internal class PeltedorGroupView(ctx: Context, val config: PeltedorConfig) :
    FrameLayout(ctx, null, 0) {
    internal var storyGroupView: StoryGroupView

    var peltedorGroupItem: PeltedorGroupItem? by ItemChangeDelegate(this, 1)

    init {
        // A factory set in the config takes precedence; the default factory is used only when none
        // is set.
        storyGroupView = (config.group.groupViewFactory
            ?: DefaultStoryGroupViewFactory(ctx, config)).createView()
        // -2 is WRAP_CONTENT in both directions.
        addView(this.storyGroupView, LayoutParams(-2, -2))
    }

}
