/*
 * Shows the product screen in Compose and turns entry selections into navigation. onEntrySelected
 * posts an OnHandleDestinationEvent to the view model's channel, and onViewCreated collects the
 * view model's events and passes each one to openDestination or handleCreateProductEvent.
 * openDestination works out a price in cents from the page's price selector before navigating
 * through ContentExporter.
 */
package app.fentezo.page

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.entries.ui.EditingStatus
import router.AppRouter
import router.FragmentRouter
import api.fentezo.models.ApiProductPage
import app.drawables.ProductPage
import productpage.ProductPageViewModel
import app.drawables.OnHandleDestinationEvent
import app.browse.ProductScreen
import app.lambda.ContentExporter
import app.logging.Logger2
import com.lanbedor.fentezo.router.Destination
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import fentezo.container.FentezoProductPage

internal class ProductPageFragment: BaseComposeFragment<ApiProductPage?, ProductPageViewModel>(), EditingStatus {

    override fun onEntrySelected(destination: Destination) {
        // Copied into a local so that, after the !! below, later uses are smart-cast to non-null.
        val viewModel = viewModel
        val pageState = viewModel!!.uiPage.value

        // Only a ProductPage carries the page the event needs; any other state is logged and the
        // selection is dropped.
        if (pageState !is ProductPage) {
            Logger2.error("ProductPageViewModel", "Call to onEntrySelected method for incorrect page state (expected UIProductPage, actual is ${pageState.javaClass})", null)
            return
        }
        viewModel.channel.trySend(OnHandleDestinationEvent(pageState.page, destination))
    }

    override fun getParentRouter(): FragmentRouter =
        if (parentFragment is FragmentRouter)
            parentFragment as FragmentRouter
        else
            throw IllegalArgumentException("Required value was null.")

    override fun getActivityRouter(): AppRouter =
        if (requireActivity() is AppRouter)
            requireActivity() as AppRouter
        else
            throw IllegalArgumentException("Parent activity should implement AppRouter")

    override fun createViewModel(): ProductPageViewModel {
        return ViewModelProvider(this).get(ProductPageViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected only while the view is at least STARTED and cancelled with the view's
        // lifecycle scope, so no event reaches a destroyed view.
        viewModel!!.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                if (event is OnHandleDestinationEvent) {
                    openDestination(event.fentezoProductPage, event.destination)
                } else {
                    handleCreateProductEvent(event)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun renderContent() {
        ProductScreen(
            viewModel = viewModel!!,
            destinationHandler = ::handleDestination,
            onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() },
            onRetryPressed = ::initFentezoData,
        )
    }

    fun openDestination(page: FentezoProductPage, selectedEntry: Destination?) {
        // With no selector state or no selected element, navigation is handed to
        // ProductPageFragment2 and no price is computed.
        val priceSelector = page.priceSelectorState?.selectedElement() ?: run {
            ProductPageFragment2.navigateTo(this, selectedEntry)
            return
        }
        // A custom price is text in whole units turned into cents, e.g. "12" gives 1200; parseInt
        // throws NumberFormatException for text that is not an integer.
        val price = if (priceSelector.isCustomPrice) {
            val customPrice = page.priceSelectorState.customPrice.inputPrice
            Integer.parseInt(customPrice) * 100
        } else {
            priceSelector.priceInCents
        }
        // Nothing is navigated when selectedEntry is null, even though the price was already
        // worked out.
        selectedEntry?.let {
            ContentExporter(getParentRouter(), getActivityRouter()).navigate(it, price)
        }
    }
}
