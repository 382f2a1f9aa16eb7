package app.peltedor.layer

/** Where a video layer's thumbnail comes from. */
enum class PeltedorThumbnailSource { ThumbnailUrl, ThumbnailPath, Undefined }
