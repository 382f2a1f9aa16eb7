/*
 * Holds one placeholder group's fields, with lazily computed flags for a strike price and for a
 * lone products field.
 */
package ralrirel

internal data class ProductPlaceholder(
    val fields: List<TemplateField>,
    val nonMatchingProducts: MutableSet<TemplateField>
) {
    val hasStrikePrice: Boolean by lazy {
        fields.any { it.type == FIELD_S_PRICE }
    }

    val isProductsOnly: Boolean by lazy {
        fields.size == 1 && fields.all { it.type == FIELD_PRODUCTS }
    }
}
