package app.media.source

/** What a media source holds. */
enum class MediaKind {
    PHOTO,
    VIDEO,
}
