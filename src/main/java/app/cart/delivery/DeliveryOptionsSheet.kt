package app.cart.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Z_2
import app.address.AddressFlowListener
import app.checkout.AddressResultListener
import app.resources8.R
import app.theme.ThemeProvider
import app.ui.pages.PageComposables
import com.lanbedor.feature.cart.model.Address
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeliveryOptionsSheet : BottomSheetDialogFragment(), AddressResultListener, AddressFlowListener {

    /**
     * registerForActivityResult must run before the fragment starts, which is why this is a field
     * initializer. Any result closes the sheet.
     */
    private val resultLauncher =
        registerForActivityResult(Z_2(4)) { dismiss() }

    /**
     * The sheet closes even when the parent fragment does not implement the listener.
     */
    override fun onAddressResult(address: Address, shippingAddressId: String?) {
        (parentFragment as? AddressResultListener)?.onAddressResult(address, null)
        dismiss()
    }

    override fun onAddressesChanged(addresses: List<Address>) {
        (parentFragment as? AddressFlowListener)?.onAddressesChanged(emptyList())
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the arguments or a key are missing, the price is null and is passed through as is.
        val homeDeliveryPrice = arguments?.getString("home_delivery_price")
        val pickupDeliveryPrice = arguments?.getString("pickup_delivery_price")
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeProvider.ThemedContent {
                    PageComposables.ShippingDeliveryOptions(
                        homeDeliveryPrice = homeDeliveryPrice,
                        pickupDeliveryPrice = pickupDeliveryPrice,
                        onHomeClick = ::openHomeShippingDelivery,
                        onPickupClick = ::openPickupShippingDelivery
                    )
                }
            }
        }
    }
}
