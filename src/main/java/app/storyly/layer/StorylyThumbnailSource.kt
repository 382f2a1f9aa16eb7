package app.storyly.layer

/** Where a video layer's thumbnail comes from. */
enum class StorylyThumbnailSource { ThumbnailUrl, ThumbnailPath, Undefined }
