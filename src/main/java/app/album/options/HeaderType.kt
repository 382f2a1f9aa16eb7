package app.album.options

/** Which choice an option group's [Header] heads: page colour, layout or date-cell colour. */
enum class HeaderType {
    COLOR,
    LAYOUT,
    CELL_COLOR,
}
