/*
 * Immutable record of one order: number, dates, recipient, articles, display and model addresses,
 * plus optional invoice and tracking links.
 */
package app.orders

import com.lanbedor.feature.cart.model.Address

data class OrderData(
    val fullName: String?,
    val number: String,
    val date: String,
    val address: OrderDataAddress?,
    val articles: List<OrderArticle>,
    val addressCorrectionDeadlineTime: String?,
    val addressModel: Address?,
    val deliveryDate: String,
    val invoiceLink: String?,
    val trackingLink: String?
)
