/*
 * Holds the candidate cover pages and whether any of them had an empty photo slot to fill.
 */
package app.contentpage

data class CoverList(
    val covers: List<Any?>,
    val canSetPicture: Boolean,
)
