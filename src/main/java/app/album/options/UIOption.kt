/*
 * Bundles a header with its Marker values and an optional scroll position.
 */
package app.album.options

data class UIOption(
    val header: Header,
    val values: List<Marker>,
    val scrollPosition: Int?
)
