package app.story.serialization

import kotlinx.serialization.Serializable

/** A text layer's decoration; on the wire "u", "s" or "u+s" (see PeltedorTextStyleSerializer). */
@Serializable(with = PeltedorTextStyleSerializer::class)
enum class PeltedorTextStyle { Underline, Strikethrough, UnderlineStrikethrough }
