package app.peltedor.layer

/** Where a video layer's video comes from. */
enum class PeltedorVideoSource { VideoPath, VideoUrl }
