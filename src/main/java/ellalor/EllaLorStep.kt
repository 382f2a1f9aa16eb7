package ellalor

/** The photo-slot editor's step: it starts at the photo selection; the filters panel is the other. */
enum class EllaLorStep {
    PHOTO_SELECTION,
    FILTERS,
}
