/*
 * Displays a list that mixes order header rows and article rows, choosing a holder type for each
 * item and binding its fields. Items arrive through ListAdapter submissions and are compared by
 * the shared diff callback. Headers bind their views, countdown, bill button and tracking link,
 * while articles bind name, image, background, reorder button and loader. Clicks leave through
 * packageListener, which the header paths cast to OrdersFragment to reach its view model and child
 * fragment manager.
 */
package orders.adapter

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.AddressEditionBottomSheet
import app.orders.OrderPackageListener
import app.orders.OrdersFragment
import app.page.view.PageDiffCallback
import app.ui.util2.AppHelpers
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.DeliveryMethodType
import lifecycle.JsonUtils
import theme.resolveThemeColor
import com.valnoro.polabox.R

class OrderAdapter(val packageListener: OrderPackageListener,
                   val openAddressBottomSheet: ((String, DeliveryMethodType, Address) -> Unit)?
) : ListAdapter<OrderAdapterItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        val diffCallback = PageDiffCallback(4) as DiffUtil.ItemCallback<OrderAdapterItem>
    }

    /**
     * View type 0 is a header and 1 is an article, and these numbers must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val it = getItem(position)) {
            is OrderHeaderItem -> 0
            is OrderArticleItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Every branch sets both the shown and the hidden state of each optional view, because
        // recycled holders keep whatever the previous item left.
        when (holder) {
            is HeaderViewHolder -> {
                val header = item as OrderHeaderItem
                holder.date.text = header.date
                // Padding to the length plus one prepends a single space, so number 1234 shows as
                // " 1234".
                holder.orderValue.text = header.number.padStart(header.number.length + 1, ' ')

                val destination = header.fullName
                holder.destinationPrefix.isVisible = destination != null
                holder.destinationValue.isVisible = destination != null
                holder.destinationValue.text =
                    destination?.let { it.padStart(destination.length + 1, ' ') }

                val delivery = header.deliveryDate
                holder.deliveryValue.isVisible = delivery.isNotEmpty()
                holder.deliveryPrefix.isVisible = delivery.isNotEmpty()
                holder.deliveryValue.text = delivery

                val address = header.address?.formattedAddress
                holder.addressValue.isVisible = address != null
                holder.addressIcon.isVisible = address != null
                holder.separatorHeaderAddress.isVisible = address != null
                holder.addressValue.text = address

                holder.countdownView.bindCountdown(
                    header.addressCorrectionDeadlineTime,
                    header.number,
                    header.addressModel,
                    header.addressModel?.email ?: "",
                    openAddressBottomSheet
                ) {
                    // The listener must be an OrdersFragment here, or the cast throws when this
                    // block runs.
                    val frag = holder.orderPackageListener as OrdersFragment
                    // The address sheet hands the edited address back to frag.onAddressSelected.
                    AddressEditionBottomSheet().apply {
                        arguments = bundleOf("shipping_address" to JsonUtils.toJson(header.addressModel), "order_number" to header.number)
                    }.show(frag.childFragmentManager, "order_address")
                }

                // The address correction deadline doubles as the bill deadline, so the bill stays
                // unavailable until that same time has passed.
                holder.bindPrintABill(header.number, header.addressCorrectionDeadlineTime)

                header.trackingLink?.let {
                    with(holder.trackOrderButton) {
                        isVisible = true
                        setOnClickListener(OrderClickListener(holder, it, kind = 0))
                    }
                } ?: kotlin.run {
                    holder.trackOrderButton.isVisible = false
                }
            }

            is ArticleViewHolder -> {
                val article = item as OrderArticleItem
                holder.title.text = article.productName

                // Only the last article of an order gets the bottom drawable. The others get the
                // theme's elevated background colour, which also replaces a drawable left by a
                // previous bind.
                if (article.last) {
                    holder.container.background = holder.bottomBackground
                } else {
                    holder.container.setBackgroundColor(resolveThemeColor(holder.container.context, R.attr.background_kind_defaultElevated))
                }

                AppHelpers.loadImageWithPlaceholder(holder.icon, article.productImage, article.placeholder)
            // Reordering needs both the recoverable flag and an id. Otherwise the button is made
            // invisible rather than gone, so it keeps its space in the layout.
            if (article.crossPlatformRecoverable && article.id != null) {
                holder.reorderButton.isVisible = true
                holder.reorderButton.setOnClickListener { holder.onOrderAgain(article.id) }
            } else {
                holder.reorderButton.isInvisible = true
            }

                holder.loaderBackground.isVisible = article.loaderIsVisible
                holder.loaderCircle.isVisible = article.loaderIsVisible
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent, packageListener)
            // Article holders get the listener's onOrderAgainTapped as their reorder callback,
            // which receives the article id.
            1 -> ArticleViewHolder(
                parent,
                packageListener::onOrderAgainTapped
            )
            else -> throw IllegalArgumentException("Unknown view type for identifier `$viewType")
        }
    }
}
