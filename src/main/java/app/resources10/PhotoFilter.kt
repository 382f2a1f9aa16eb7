package app.resources10

/** The colour filters a photo can carry; [id] is the number the image transformations key on. */
enum class PhotoFilter(val id: Int) {
    GREYCHEERZOU(1),
    REDMUG(2),
    BLUETABLE(3),
    DARKFAN(4),
    GREENSHRIMP(5),
}
