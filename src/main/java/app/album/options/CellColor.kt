/*
 * Holds a keyed Int color and its selected state as a Marker.
 */
package app.album.options

data class CellColor(val key: String, val color: Int, val isSelected: Boolean) : Marker
