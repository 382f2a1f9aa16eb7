package app.custo2

/** Which photos of the article the selection grid shows. */
enum class PhotoFilter {
    ALL_PHOTOS,
    USED_PHOTOS,
    UNUSED_PHOTOS,
}
