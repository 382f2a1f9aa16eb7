/*
 * The label part of an alert, with optional icon, text and color.
 */
package alert

data class Label(
    val icon: String?,
    val text: String?,
    val color: Int?
)
