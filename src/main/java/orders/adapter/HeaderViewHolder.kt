/*
 * Holds the views of one order header row and decides whether the bill button is offered.
 * OrderAdapter fills the date, number, recipient, address, delivery and tracking views, then calls
 * bindPrintABill with the order's deadline. The click listener installed there goes through
 * orderPackageListener to request the invoice.
 */
package orders.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.orders.OrderPackageListener
import dates.DateFormatPattern as DateFormats
import app.ui.helpers.inflateView
import app.util2.toDate
import com.lanbedor.feature.countdown.CountdownView
import com.google.android.material.button.MaterialButton
import com.valnoro.polabox.R

class HeaderViewHolder(
    parent: ViewGroup,
    val orderPackageListener: OrderPackageListener
) : RecyclerView.ViewHolder(parent.inflateView(R.layout.order_header_layout)) {

    val date: TextView = itemView.findViewById(R.id.date)
    val orderValue: TextView = itemView.findViewById(R.id.order_value)

    val printABillButton: MaterialButton = itemView.findViewById(R.id.package_print_a_bill)
    val printABillNotAvailable: TextView = itemView.findViewById(R.id.print_a_bill_not_available)

    val separatorHeaderAddress: View = itemView.findViewById(R.id.separator_header_address)
    val addressIcon: ImageView = itemView.findViewById(R.id.address_icon)
    val addressValue: TextView = itemView.findViewById(R.id.address_value)
    val destinationPrefix: TextView = itemView.findViewById(R.id.destination_prefix)
    val destinationValue: TextView = itemView.findViewById(R.id.destination_value)
    val countdownView: CountdownView = itemView.findViewById(R.id.countdown_view)

    val deliveryPrefix: TextView = itemView.findViewById(R.id.delivery_prefix)
    val deliveryValue: TextView = itemView.findViewById(R.id.delivery_value)

    val trackOrderButton: TextView = itemView.findViewById(R.id.track_order_button)

    /**
     * Offers the bill only once the deadline has passed. A deadline in the future shows the
     * not-available text instead. A null deadline becomes 0, so any current time is later and the
     * button shows at once.
     */
    fun bindPrintABill(orderNumber: String, invoiceDeadline: String?) {
        val invoiceDeadlineDate = invoiceDeadline?.let { it.toDate(DateFormats.RFC_822_TIMEZONE) }
        val invoiceDeadlineTime = invoiceDeadlineDate?.time ?: 0L
        val canPrintBill = System.currentTimeMillis() > invoiceDeadlineTime

        printABillNotAvailable.isVisible = !canPrintBill
        printABillButton.isVisible = canPrintBill

        // Set on every bind, even while the button is hidden, so a recycled holder never keeps the
        // previous order's number.
        printABillButton.setOnClickListener(OrderClickListener(this, orderNumber, kind = 1))
    }
}
