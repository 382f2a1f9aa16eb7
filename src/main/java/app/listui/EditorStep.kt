package app.listui

/** The main editor's step: the page list, or the photo selection of the current page. */
enum class EditorStep { PAGES, PHOTO_SELECTION }
