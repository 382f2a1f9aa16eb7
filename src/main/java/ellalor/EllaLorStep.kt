package ellalor

/** The photo-slot editor's step; the editor starts at the photo selection. */
enum class EllaLorStep {
    PHOTO_SELECTION,
}
