/*
 * Shows the order history: the view model's state flow drives a RecyclerView of order items, a
 * loader and an empty state, while its event flow loads URLs into an in-layout WebView that the
 * toolbar's home action hides again. Both flows are collected in the view lifecycle scope only
 * while the view is at least STARTED. Picking a new address for an order first rewrites that
 * order's header item in the view model's uiState, then sends the shipping address to the API in
 * the view model scope. The binding exists only between onCreateView and onDestroyView, so view
 * access goes through it null-safely.
 */
package app.orders

import app.address.toApiAddresses
import analytics2.Tracker
import article.ArticleListener
import app.checkout.AddressResultListener
import app.ui.setupFragmentToolbar
import orders.event.OrdersListEvent
import orders.adapter.OrderAdapter
import orders.adapter.OrderHeaderItem
import scrolling.ListBackCallback
import app.webview.AppWebViewClient

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.lanbedor.feature.cart.model.Address
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.OrdersLayoutBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OrdersFragment : Fragment(), OrderPackageListener,
    ArticleListener, AddressResultListener {
    val viewModel: OrdersViewModel by viewModels()

    /**
     * Assigned in onViewCreated before either flow starts collecting, because onOrderListState
     * uses it unconditionally.
     */
    private lateinit var ordersListAdapter: OrderAdapter

    /**
     * Cleared in onDestroyView because the fragment outlives its view; later callbacks see null
     * and skip view work.
     */
    private var binding: OrdersLayoutBinding? = null

    private val backPressedCallback = ListBackCallback(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called; the latter handles
        // the home button.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Empties the menu after super, so this screen shows no action items.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here; the fragment manager adds the returned root itself.
        return OrdersLayoutBinding.inflate(inflater, container, false).run {
            binding = this
            return@run root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself is the adapter's listener, receiving calls such as
        // onOrderAgainTapped.
        ordersListAdapter = OrderAdapter(this, null)

        binding?.run {
            setupFragmentToolbar(toolbar)

            recyclerView.apply {
                adapter = ordersListAdapter

                val spacingEdge = resources.getDimensionPixelSize(R.dimen.spacing2w)
                val spacingBetween = resources.getDimensionPixelSize(R.dimen.spacing3w)
                // Variant 0 selects the single-column spacing in SpacingItemDecoration.
                addItemDecoration(
                    SpacingItemDecoration(spacingEdge, spacingBetween, 0)
                )
                addOnScrollListener(backPressedCallback)
            }

            webView.apply {
                // JavaScript is enabled for the pages opened by OpenUrl events.
                settings.javaScriptEnabled = true
                webViewClient = AppWebViewClient(this)
            }
        }

        Tracker.trackScreenViewed("account_order_history")

        // flowWithLifecycle pauses collection below STARTED; launchIn on the view scope cancels it
        // when the view is destroyed.
        viewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::onOrderListState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::onEvent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onOrderListState(state: OrdersList) {
        binding?.run {
            loader.isVisible = state.isLoading
            // The empty state appears only once loading is done; while loading with no items, only
            // the loader shows.
            val isEmpty = !state.isLoading && state.orderItems.isEmpty()
            emptyStateImg.isVisible = isEmpty
            emptyStateText.isVisible = isEmpty
        }
        // The list is still submitted when the binding is gone.
        ordersListAdapter.submitList(state.orderItems)
    }

    private fun onEvent(event: OrdersListEvent) {
        when (event) {
            is OrdersListEvent.OpenUrl -> binding?.webView?.run {
                loadUrl(event.url)
                visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home consumes the click even when no web view was visible.
        return if (item.itemId == android.R.id.home) {
            hideWebView()
            true
        } else super.onOptionsItemSelected(item)
    }

    /** "Order again": the article is recovered into the cart, with its row's loader shown meanwhile. */
    override fun onOrderAgainTapped(articleId: String) {
        // Runs in the view model scope, so it continues if the view is destroyed meanwhile.
        viewModel.viewModelScope.launch { recoverArticle(viewModel, articleId) }
    }

    override fun hideWebView(): Boolean {
        // Returns true only when a visible web view was hidden; false when the binding is gone or
        // the view is already hidden.
        return binding?.webView.run {
            if (this != null && this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
                true
            } else false
        }
    }

    override fun onAddressSelected(
        address: Address?,
        orderNumber: String?
    ) {
        viewModel.run {
            // A null address or order number throws IllegalArgumentException before any state
            // change.
            requireNotNull(address)
            val orderId = requireNotNull(orderNumber)
            // While loading, the selection is dropped entirely: no list rewrite and no API call.
            if (uiState.value.isLoading) return
            val oldSate = uiState.value

            uiState.value = oldSate.copy(
                orderItems = oldSate.orderItems.map {
                    if (it is OrderHeaderItem) {
                        // Only the header whose number equals the order number is rebuilt; every
                        // other item is kept as is.
                        if (it.number == orderId) it.run {
                            OrderHeaderItem(
                                // The list names the order's recipient: the edited address's names.
                                listOfNotNull(address.firstName, address.lastName).joinToString(" "),
                                number,
                                date,
                                OrderDataAddress(
                                    address.firstName.orEmpty(),
                                    address.lastName.orEmpty(),
                                    address.run {
                                        // Text is built only when all four parts exist, else
                                        // empty; e.g. address1 "A1", zip "Z", city "C", country
                                        // "N" gives "A1\nZ C\nN".
                                        if (address1 != null &&
                                            city != null &&
                                            countryName != null &&
                                            zipCode != null
                                        ) {
                                            listOf(
                                                address1!!,
                                                "$zipCode $city\n$countryName"
                                            ).joinToString("\n") { it }
                                        } else ""
                                    }
                                ),
                                addressCorrectionDeadlineTime,
                                // The countdown's edit button opens the sheet on the edited address.
                                address,
                                deliveryDate,
                                invoiceLink,
                                trackingLink,
                            )
                        } else it
                    } else it
                }
            )

            // updateShippingAddress requires shippingAddress in this result and throws otherwise.
            val apiAddresses = toApiAddresses(address, null)
            // The header was already rewritten above, before this request runs.
            viewModelScope.launch {
                updateShippingAddress(orderId, apiAddresses)
            }
        }
    }
}
