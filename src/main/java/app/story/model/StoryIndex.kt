/*
 * Identifies one story by its group id and story id, with value equality.
 */
package app.story.model

public data class StoryIndex(
    val groupId: String,
    val storyId: String,
)
