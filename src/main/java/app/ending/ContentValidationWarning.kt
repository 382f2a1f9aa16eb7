/*
 * Holds a validation warning's title, message and severity level.
 */
package app.ending

data class ContentValidationWarning(
    val title: String,
    val message: String,
    val severityLevel: ContentSeverityLevel,
)
