package app.layout2

/** What a spot of a page holds once it is filled; a PathHolder keeps null while its spot is free. */
interface PageBuilder

/** The spot holds one of the photos being laid out. */
enum class PageSizeState : PageBuilder { Image }
