package app.storyly.layer

/** A video layer's kind: a short clip or a long video with its own controls. */
enum class StorylyVideoType { Short, Long }
