/*
 * Products placeholder field carrying a product count range that defaults to one to five.
 */
package ralrirel

internal data class ProductsField(
    override val field: String,
    val minProductCount: Int = 1,
    val maxProductCount: Int = 5
) : TemplateField(field, FIELD_PRODUCTS)
