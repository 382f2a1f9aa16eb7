/*
 * Describes an empty image slot with optional stroke and fill colors.
 */
package app.page

data class PlaceHolder(
    val strokeColor: Int?,
    val fillColor: Int?,
    val showTextAndIcon: Boolean,
) : PageImageSource()
