package fentezo.container

/** The stories bar of a page: the story groups of its [label] (none without a label). */
data class StoriesSection(val label: String?) : PageElement
