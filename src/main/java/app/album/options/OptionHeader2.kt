/*
 * Holds the optional label and asset shown in an option header.
 */
package app.album.options

data class OptionHeader2(
    val label: String?,
    val asset: String?
) {
    override fun toString(): String = "Header(label=$label, asset=$asset)"
}
