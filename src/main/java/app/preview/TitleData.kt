/*
 * Immutable title details: nullable title text, an id, a description and a page number.
 */
package app.preview

data class TitleData(
    val title: String?,
    val titleId: Int,
    val description: String,
    val pageNumber: Int
)
