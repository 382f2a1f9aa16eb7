package app.gallery3

/** The activity that hosts the gallery pages and holds the parameters they were opened with. */
interface GalleryHost {
    fun getState(): InitParams
}
