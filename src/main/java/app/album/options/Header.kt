/*
 * Describes a header by its type, an optional label and an Int asset.
 */
package app.album.options

data class Header(
    val type: HeaderType,
    val label: String?,
    val asset: Int
)
