package app.story.serialization

import kotlinx.serialization.Serializable

/** A text layer's decoration; on the wire "u", "s" or "u+s" (see StorylyTextStyleSerializer). */
@Serializable(with = StorylyTextStyleSerializer::class)
enum class StorylyTextStyle { Underline, Strikethrough, UnderlineStrikethrough }
