/*
 * Holds a title and body text pair with data-class equality.
 */
package app.ending

internal data class DisplayPackCompleteMessage(
  val title: String,
  val body: String,
)
