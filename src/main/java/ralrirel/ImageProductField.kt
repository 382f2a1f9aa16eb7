/*
 * Template field for an image placeholder, carrying the numeric index parsed from its name.
 */
package ralrirel

internal data class ImageProductField(
    override val field: String,
    val id: Int
) : TemplateField(field, FIELD_IMAGE) {
}
