package fillin

/** How the pages of a product are filled with the selected photos: by hand, or automatically. */
enum class FillInChoice {
    MANUAL,
    AUTOMATIC,
}
