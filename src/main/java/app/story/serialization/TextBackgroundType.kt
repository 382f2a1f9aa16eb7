package app.story.serialization

/** How a text layer's background is drawn behind its lines. */
enum class TextBackgroundType { None, Full, Line }
