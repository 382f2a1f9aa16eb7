/*
 * Holds an identifier and a numeric message kind, and builds the matching error text only when
 * invoked.
 */
package app.custo3

class ErrorMessageSupplier(
    private val identifier: String,
    private val messageKind: Int,
) : (() -> Any) {
    /**
     * Kinds 0 to 9 each select a fixed template with the identifier inserted; any other kind,
     * negative values included, falls to the upload failure text.
     */
    override fun invoke(): Any = when (messageKind) {
        0 -> "Could not find cell with identifier '$identifier'"
        1 -> "Could not find text slot with id '$identifier'"
        2 -> "Could not find photo slot with id '$identifier'"
        3 -> "Could not find text slot with id '$identifier'"
        4 -> "Could not find video slot with identifier '$identifier'"
        5 -> "Cannot find photo $identifier"
        6 -> "Could not find layout with id '$identifier'"
        7 -> "Could not find font with identifier '$identifier'"
        8 -> "layout $identifier missing in page definitions"
        9 -> "addToCart($identifier) returned null"
        else -> "File could not be uploaded successfully: $identifier"
    }
}
