/*
 * Lazily supplies the error text used when an editable text ends up with no fonts.
 */
package app.custo3

object EmptyFontsMessage : (() -> Any) {
    override fun invoke(): String = "A minimum of one font is required for an editable text"
}
