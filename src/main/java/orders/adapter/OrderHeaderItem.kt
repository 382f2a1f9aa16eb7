/*
 * Describes one order header row for the diff. Headers match by order number, and contents match
 * only when all nine fields are equal, so a change to any of them, such as a tracking link
 * appearing, rebinds the header.
 */
package orders.adapter

import app.orders.OrderDataAddress
import com.lanbedor.feature.cart.model.Address

data class OrderHeaderItem(
    val fullName: String?,
    val number: String,
    val date: String,
    val address: OrderDataAddress?,
    val addressCorrectionDeadlineTime: String?,
    val addressModel: Address?,
    val deliveryDate: String,
    val invoiceLink: String?,
    val trackingLink: String?
) : OrderAdapterItem() {

    override fun areItemsTheSame(other: OrderAdapterItem): Boolean {
        return other is OrderHeaderItem && number == other.number
    }

    override fun areContentsTheSame(other: OrderAdapterItem): Boolean {
        return this == other
    }

    /**
     * Prints every field under the name Header for logs.
     */
    override fun toString(): String {
        return "Header(fullName=$fullName, number=$number, date=$date, address=$address, " +
            "addressCorrectionDeadlineTime=$addressCorrectionDeadlineTime, addressModel=$addressModel, " +
            "deliveryDate=$deliveryDate, invoiceLink=$invoiceLink, trackingLink=$trackingLink)"
    }
}
