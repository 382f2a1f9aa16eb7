/*
 * Adds price and quantity, passing the other four fields to CatalogItem.
 */
package app.order.model

class PricedCatalogItem(
    id: String,
    category: String,
    subcategory: String,
    tag: String,
    val price: Money,
    val quantity: Int
) : CatalogItem(id, category, subcategory, tag)
