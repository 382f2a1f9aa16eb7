/*
 * Holds a tag's text, icon and background and font colors, all as strings.
 */
package app.album.options

data class Tag(
    val text: String,
    val icon: String,
    val backgroundColor: String,
    val fontColor: String
)
