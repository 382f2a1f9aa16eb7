/*
 * Holds a placed order's email, delivery details and address; extends DateCellRepository.
 */
package orderconfirmation

import com.lanbedor.feature.cart.model.Address

data class Order(
    val email: String,
    val address: String?,
    val deliveryDate: String?,
    val id: String,
    val addressModel: Address?,
    val updateDeadline: String?
) : DateCellRepository()
