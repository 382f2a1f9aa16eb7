package app.storyly.layer

/** Where a video layer's video comes from. */
enum class StorylyVideoSource { VideoPath, VideoUrl }
