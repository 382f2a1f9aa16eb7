// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor.config

import com.appsamurai.peltedor.config.styling.group.PeltedorStoryGroupStyling
import com.appsamurai.peltedor.config.styling.story.PeltedorStoryStyling

/** Settings of a stories view: the labels that pick which groups the back end sends, group styling, shopping. */
class PeltedorConfig private constructor(
    val labels: Set<String>,
    val group: PeltedorStoryGroupStyling,
    val product: PeltedorProductConfig,
    val language: String?,
) {
    /** The story styling; the builder sets none, so stories keep their views' typeface. */
    val story = PeltedorStoryStyling(interactiveTypeface = null)

    class Builder {
        private var labels: Set<String> = emptySet()
        private var group = PeltedorStoryGroupStyling.Builder().build()
        private var product = PeltedorProductConfig(isCartEnabled = false, feed = null)
        private var language: String? = null

        fun setLabels(labels: Set<String>) = apply { this.labels = labels }
        fun setStoryGroupStyling(styling: PeltedorStoryGroupStyling) = apply { group = styling }
        fun setProductConfig(config: PeltedorProductConfig) = apply { product = config }
        fun setLanguage(language: String?) = apply { this.language = language }

        fun build() = PeltedorConfig(labels, group, product, language)
    }
}
