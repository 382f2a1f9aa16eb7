// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.config.styling.group

import android.graphics.Color
import android.graphics.Typeface
import com.appsamurai.storyly.StoryGroupAnimation
import com.appsamurai.storyly.StoryGroupSize

/** How the bar's group icons and titles look. */
class StorylyStoryGroupStyling private constructor(
    val size: StoryGroupSize,
    val iconBorderAnimation: StoryGroupAnimation,
    val titleNotSeenColor: Int,
    val titleSeenColor: Int,
    val titleTypeface: Typeface,
    val iconBorderColorNotSeen: List<Int>,
    val iconBorderColorSeen: List<Int>,
    val groupViewFactory: StoryGroupViewFactory?,
) {
    /**
     * These two values are fixed in this stub, and its builder has no setter for them. The SDK's
     * group styling builder lets an app set the icon background colour and hide the titles.
     */
    val iconBackgroundColor: Int = Color.LTGRAY
    val isTitleVisible: Boolean = true

    /** Builds the view of one group; null means the default view. */
    fun interface StoryGroupViewFactory {
        fun createView(): StoryGroupView
    }

    class Builder {
        private var size = StoryGroupSize.Large
        private var animation = StoryGroupAnimation.BorderRotation
        private var titleNotSeenColor = Color.BLACK
        private var titleSeenColor = Color.GRAY
        private var typeface = Typeface.DEFAULT
        private var borderNotSeen = listOf(Color.MAGENTA, Color.RED)
        private var borderSeen = listOf(Color.LTGRAY, Color.LTGRAY)
        private var factory: StoryGroupViewFactory? = null

        fun setSize(size: StoryGroupSize) = apply { this.size = size }
        fun setIconBorderAnimation(animation: StoryGroupAnimation) = apply { this.animation = animation }
        fun setTitleNotSeenColor(color: Int) = apply { titleNotSeenColor = color }
        fun setTitleSeenColor(color: Int) = apply { titleSeenColor = color }
        fun setTitleTypeface(typeface: Typeface) = apply { this.typeface = typeface }
        fun setIconBorderColorNotSeen(colors: List<Int>) = apply { borderNotSeen = colors }
        fun setIconBorderColorSeen(colors: List<Int>) = apply { borderSeen = colors }
        fun setGroupViewFactory(factory: StoryGroupViewFactory?) = apply { this.factory = factory }

        fun build() = StorylyStoryGroupStyling(size, animation, titleNotSeenColor, titleSeenColor, typeface, borderNotSeen, borderSeen, factory)
    }
}
