/*
 * Pairs a key with an Int color and a selected flag, as a Marker.
 */
package app.album.options

data class Color(val key: String, val color: Int, val isSelected: Boolean) : Marker
