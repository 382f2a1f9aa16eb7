/*
 * Handles the two clicks of a header row: kind 0 opens the tracking link, and any other kind
 * requests the invoice for the order number held in text. Both paths reach the view model through
 * the holder's listener, which must be an OrdersFragment whose uiState is an OrdersList. Both do
 * nothing while that list is loading.
 */
package orders.adapter

import android.view.View
import androidx.lifecycle.viewModelScope
import orders.event.OrdersListEvent.OpenUrl
import app.orders.OrdersFragment
import app.orders.OrdersList
import app.orders.requestInvoice
import kotlinx.coroutines.launch

class OrderClickListener(
    val header: HeaderViewHolder,
    val text: String,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The flag is appended with an ampersand to the link exactly as stored.
                val trackingLink = "$text&lanbedor-app=true"
                val frag = header.orderPackageListener as OrdersFragment
                val viewModel = frag.viewModel
                val ordersList = viewModel.uiState.value as OrdersList
                if (!ordersList.isLoading) {
                    viewModel.events.trySend(OpenUrl(trackingLink))
                }
            }

            else -> {
                val orderNumber = text
                val frag = header.orderPackageListener as OrdersFragment
                val viewModel = frag.viewModel
                val ordersList = viewModel.uiState.value as OrdersList
                if (!ordersList.isLoading) {
                    viewModel.viewModelScope.launch { requestInvoice(viewModel, orderNumber) }
                }
            }
        }
    }
}
