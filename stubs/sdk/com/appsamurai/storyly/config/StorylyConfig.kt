// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.config

import com.appsamurai.storyly.config.styling.group.StorylyStoryGroupStyling
import com.appsamurai.storyly.config.styling.story.StorylyStoryStyling

/** Settings of a stories view: the labels that pick which groups the back end sends, group styling, shopping. */
class StorylyConfig private constructor(
    val labels: Set<String>,
    val group: StorylyStoryGroupStyling,
    val product: StorylyProductConfig,
    val language: String?,
) {
    /** The story styling; the builder sets none, so stories keep their views' typeface. */
    val story = StorylyStoryStyling(interactiveTypeface = null)

    class Builder {
        private var labels: Set<String> = emptySet()
        private var group = StorylyStoryGroupStyling.Builder().build()
        private var product = StorylyProductConfig(isCartEnabled = false, feed = null)
        private var language: String? = null

        fun setLabels(labels: Set<String>) = apply { this.labels = labels }
        fun setStoryGroupStyling(styling: StorylyStoryGroupStyling) = apply { group = styling }
        fun setProductConfig(config: StorylyProductConfig) = apply { product = config }
        fun setLanguage(language: String?) = apply { this.language = language }

        fun build() = StorylyConfig(labels, group, product, language)
    }
}
