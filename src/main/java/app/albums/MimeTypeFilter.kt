/*
 * Builds an SQL inequality clause that excludes one MIME type.
 */
package app.albums

object MimeTypeFilter : (String) -> String {
    override fun invoke(mimeType: String): String = "mime_type<>'" + mimeType + "'"
}
