/*
 * Bottom sheet that offers home or pickup delivery, drawn in Compose with the two prices taken
 * from its arguments. Home swaps it for the address editing sheet; pickup starts the pickup points
 * screen, and any result from that screen closes this sheet. Address and shipping method callbacks
 * are relayed to the parent fragment when it implements the matching listener, and the sheet
 * closes either way.
 */
package app.cart.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.cart.AddressEditionBottomSheet
import app.webview2.StringTriple
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.feature.payment.shipping.ShippingMethod
import lifecycle.JsonUtils
import app.address.AddressFlowListener
import app.checkout.AddressResultListener
import app.resources8.R
import app.theme.ThemeProvider
import app.ui.pages.PageComposables
import com.lanbedor.feature.cart.model.Address
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DeliveryOptionsSheet : BottomSheetDialogFragment(), AddressResultListener, AddressFlowListener {

    /**
     * Registered as a field initializer because the result API must be set up before the fragment
     * is created; the returned result itself is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { dismiss() }

    /**
     * Only the address is forwarded; the order number argument is passed on as null.
     */
    override fun onAddressSelected(address: Address?, orderNumber: String?) {
        (parentFragment as? AddressResultListener)?.onAddressSelected(address, null)
        dismiss()
    }

    override fun onShippingMethodsSelected(shippingMethodsList: List<ShippingMethod>) {
        (parentFragment as? AddressFlowListener)?.onShippingMethodsSelected(shippingMethodsList)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, hence onCreate rather than
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetWithInputStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Either price is null if its argument is missing, and is handed to the page unchanged.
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

    /** Home delivery: the address sheet, shown on the parent's manager so it outlives this sheet. */
    fun openHomeShippingDelivery() {
        val sheet = AddressEditionBottomSheet().apply {
            arguments = Bundle().apply { putBoolean("DISPLAY_EMAIL_FIELD", true) }
        }
        sheet.show(parentFragmentManager, "home_shipping_delivery")
        dismiss()
    }

    /** Pickup delivery: the pickup points screen, with an empty contact and this sheet's email. */
    fun openPickupShippingDelivery() {
        val intent = Intent(requireContext(), PickupsActivity::class.java).apply {
            // The contact extra is the JSON of a triple holding three nulls.
            putExtra("contact", JsonUtils.toJson(StringTriple(null, null, null)))
            putExtra("email", arguments?.getString("email"))
        }
        // This sheet stays open until the pickup screen returns, then the launcher callback
        // dismisses it.
        resultLauncher.launch(intent)
    }
}
