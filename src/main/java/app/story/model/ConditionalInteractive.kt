/*
 * Pairs a mutable reaction with affected stories; copy() rebuilds the set from copied indices.
 */
package app.story.model

public data class ConditionalInteractive(
    var reaction: Int?,
    val affectedStories: Set<StoryIndex>,
) {
    public fun copy(): ConditionalInteractive = ConditionalInteractive(
        reaction,
        affectedStories.map { it.copy() }.toSet(),
    )
}
