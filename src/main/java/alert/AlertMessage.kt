/*
 * The message part of an alert, with optional icon, text and color.
 */
package alert

data class AlertMessage(
    val icon: String?,
    val text: String?,
    val color: Int?
)
