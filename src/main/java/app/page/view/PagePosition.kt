package app.page.view

/** Where a page sits in a spread: alone, centred, or on the left or right of a double page. */
enum class PagePosition {
    LEFT,
    RIGHT,
    CENTER,
    SINGLE,
}
