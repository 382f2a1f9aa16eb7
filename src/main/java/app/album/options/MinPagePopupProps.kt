/*
 * Carries the price text, minimum page count and page step for a popup.
 */
package app.album.options

internal data class MinPagePopupProps(
  val price: String,
  val minPage: Int,
  val quantityIncrement: Int,
)
