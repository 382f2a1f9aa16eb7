/*
 * Catalog entry identity and classification, open so PricedCatalogItem can add price and quantity.
 */
package app.order.model

open class CatalogItem(
    val id: String,
    val category: String,
    val subcategory: String,
    val tag: String
)
