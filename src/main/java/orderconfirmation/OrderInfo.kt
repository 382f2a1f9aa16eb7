/*
 * Value holder for order summary details, with equality and copy from data class.
 */
package orderconfirmation

import com.lanbedor.feature.cart.model.Address

data class OrderInfo(
    val email: String,
    val deliveryDates: String?,
    val number: String,
    val addressModel: Address?,
    val addressCorrectionDeadlineTime: String?
)
