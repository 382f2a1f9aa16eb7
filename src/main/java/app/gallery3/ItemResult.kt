package app.gallery3

/** The ids of the views that the gallery's activity and empty states look up. */
object ItemResult {
    @JvmField val gallery_title = R.id.gallery_title
    @JvmField val gallery_description = R.id.gallery_description
    @JvmField val gallery_cta = R.id.gallery_cta
    @JvmField val gallery_image = R.id.gallery_image
    @JvmField val gallery_container = R.id.gallery_container
    @JvmField val loader_layout = R.id.loader_layout
}
