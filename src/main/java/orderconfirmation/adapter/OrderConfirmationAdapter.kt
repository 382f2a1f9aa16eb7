package orderconfirmation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.resources8.LayoutIds
import app.resources8.ViewIds
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.orderconfirmation.adapter.PaymentOrderConfirmationSectionItem
import orderconfirmation.Order
import orderconfirmation.OrderExtraItem
import orderconfirmation.OrderItem
import orderconfirmation.Referral

/**
 * The order confirmation list: the order's section, the newsletter opt-in and the referral code.
 * A tap on the shipping address, while the order still has a correction deadline, asks to change
 * it (address, order number, delivery date).
 */
class OrderConfirmationAdapter(
    private val onNewsletterOptIn: () -> Unit,
    private val onChangeAddress: (Address, String, String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<OrderItem>()

    override fun getItemCount(): Int = items.size

    // Each row kind is its own layout, which doubles as the view type.
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Order -> LayoutIds.payment_thanks_order_section
        OrderExtraItem -> LayoutIds.payment_thanks_newsletter_section
        else -> LayoutIds.payment_thanks_referral_section
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is Order -> {
                view.findViewById<TextView>(ViewIds.payment_thanks_order_title).text =
                    view.context.getString(R.string.payment_thanks_order_number, item.id)
                view.findViewById<PaymentOrderConfirmationSectionItem>(ViewIds.payment_thanks_order_email).setDescription(item.email)
                view.findViewById<PaymentOrderConfirmationSectionItem>(ViewIds.payment_thanks_order_delivery).setDescription(item.deliveryDate.orEmpty())
                val address = view.findViewById<PaymentOrderConfirmationSectionItem>(ViewIds.payment_thanks_order_address)
                address.setDescription(item.address.orEmpty())
                val model = item.addressModel
                address.setOnClickListener(
                    if (model != null && item.updateDeadline != null) View.OnClickListener { onChangeAddress(model, item.id, item.deliveryDate.orEmpty()) } else null
                )
            }
            OrderExtraItem -> view.findViewById<View>(ViewIds.payment_thanks_newsletter_subscribe_button).setOnClickListener { onNewsletterOptIn() }
            is Referral -> (view as PaymentOrderConfirmationSectionItem).setDescription(
                view.context.getString(R.string.payment_thanks_referral_desc, item.code, item.credit)
            )
        }
    }
}
