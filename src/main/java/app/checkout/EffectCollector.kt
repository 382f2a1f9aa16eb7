/*
 * Turns each PaymentEffect that RecapFragment receives into a one-off UI action: launching an
 * activity, showing a bottom sheet or dialog, adding a fragment, or showing or hiding a web view.
 * Bottom sheets get their inputs as Bundle arguments, mostly objects serialized to JSON strings
 * with JsonUtils, and are shown on the fragment's child fragment manager under fixed tags. Some
 * branches read the view model's current uiState snapshot, not the effect, for extra data. Results
 * from launched screens come back through the fragment, for example its pickupLauncher callback or
 * onShippingMethodsSelected.
 */
package app.checkout

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import app.address.showEditionError
import app.address.showEditionErrorWithLogin
import app.cart.AddressEditionBottomSheet
import app.cart.delivery.DeliveryOptionsSheet
import app.address2.BillingAddressBottomSheet
import app.delegates.ToastHelper
import app.payment.add.AddPaymentMethodSheet
import app.payment.edit.EditPaymentMethodBottomSheet
import app.profile.ProfileBottomSheet
import app.resources.SmilyDialogBuilder
import app.resources8.StringResources
import app.resources8.ViewIds
import app.shipping.ShippingSpeedBottomSheet
import app.state.EditAddressBottomSheet
import app.webview2.ApmWebViewFragment
import app.webview2.StringTriple
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.feature.payment.purchase.PaymentActivity
import lifecycle.JsonUtils

/**
 * Holds the RecapFragment whose view model, binding, launchers and fragment managers every branch
 * uses, so it must only be called while that fragment is alive.
 */
class EffectCollector(private val fragment: RecapFragment) {

    /**
     * Handles one effect per call; an effect type with no matching branch is ignored.
     */
    fun collect(effect: PaymentEffect) {
        when (effect) {
            is ShowAddressesEffect -> {
                // Launched through pickupLauncher rather than startActivity, so the chosen point
                // reaches the launcher's registered callback.
                val intent = Intent(fragment.activity, PickupsActivity::class.java)
                // The billing address travels as a JSON string, so the receiving activity must
                // parse it with the same JsonUtils format.
                intent.putExtra(
                    "billing_address",
                    JsonUtils.toJson(effect.addresses.billingAddress)
                )
                intent.putExtra(
                    "email",
                    fragment.viewModel.uiState.value.emailSectionState.emailUser
                )
                // Contact details come from the shipping address through safe calls; with no
                // shipping address the triple holds three nulls rather than failing.
                intent.putExtra(
                    "contact",
                    JsonUtils.toJson(
                        StringTriple(
                            effect.addresses.shippingAddress?.firstName,
                            effect.addresses.shippingAddress?.lastName,
                            effect.addresses.shippingAddress?.phone,
                        )
                    )
                )
                fragment.pickupLauncher.launch(intent)
            }

            is EditShippingAddressEffect -> {
                // An address counts as a pickup point exactly when it carries a pickupId.
                val isPickup = effect.address.pickupId != null

                val bottomSheet = EditAddressBottomSheet()
                // The sheet reads these keys back from its arguments, so renaming a key here
                // requires the same change in the sheet.
                val data = Bundle().apply {
                    putBoolean("can_display_mr_brn", effect.canDisplayMrBrn)
                    putBoolean("is_pickup", isPickup)
                    putString(
                        "shipping_address",
                        JsonUtils.toJson(effect.address)
                    )
                }
                bottomSheet.arguments = data
                bottomSheet.show(
                    fragment.childFragmentManager,
                    "edition_address_shipping",
                )
            }

            is EditBillingAddressEffect -> {
                val bottomSheet = BillingAddressBottomSheet()
                val data = Bundle().apply {
                    putString("shipping_address", JsonUtils.toJson(effect.shippingAddress))
                    putString("billing_address", JsonUtils.toJson(effect.billingAddress))
                    putBoolean("is_pickup", effect.isPickup)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "edition_address_billing",
                )
            }

            is ShowPromoErrorEffect -> {
                // If the fragment is already detached there is no context, and the error is
                // dropped without a dialog.
                val context = fragment.context ?: return
                // The 0 passed with the context is forwarded unchanged to SmilyDialogBuilder.
                SmilyDialogBuilder(context, 0).apply {
                    setTitle(context.getString(StringResources.promo_code_banner_error_title))
                    setMessage(effect.message)
                    setPositiveButton(context.getString(StringResources.cta_ok), null)
                }.show()
            }

            is PaymentMethodState -> {
                // PaymentMethodState opens the editor for an existing payment method, with the
                // cart and method as JSON.
                val bottomSheet = EditPaymentMethodBottomSheet()
                val data = Bundle().apply {
                    putString("payment_cart", JsonUtils.toJson(effect.cart))
                    putString("payment_method", JsonUtils.toJson(effect.paymentMethod))
                    // The paymentMethodId is stored under the "payment_country_tag" key.
                    putString("payment_country_tag", effect.paymentMethodId)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "edition_payment_method",
                )
            }

            is CartMessageState -> {
                // CartMessageState opens the add-payment-method sheet instead, passing the cart as
                // JSON.
                val bottomSheet = AddPaymentMethodSheet()
                val data = Bundle().apply {
                    putString("payment_cart", JsonUtils.toJson(effect.cart))
                    // Here the effect's message is stored under the same "payment_country_tag" key
                    // that the edit sheet uses.
                    putString("payment_country_tag", effect.message)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "add_payment_method",
                )
            }

            is RefreshCartEffect -> {
                // No UI is shown; the chosen shipping methods go straight back to the fragment.
                fragment.onShippingMethodsSelected(effect.shippingMethods)
            }

            is DeliveryOptionsState -> {
                // The speed picker is only shown when express is selected; otherwise this effect
                // does nothing.
                if (!effect.isExpressSelected) {
                    return
                }
                // The list comes from the current UI state and is turned into an array before
                // being serialized, so the sheet receives a JSON array.
                val shippingMethods =
                    fragment.viewModel.uiState.value.shippingMethods.toTypedArray()
                val classicPrice = effect.classicPrice
                val expressPrice = effect.expressPrice
                val classicDeliveryText = effect.deliveryClassicDateText
                val expressDeliveryText = effect.deliveryExpressDateText

                val bottomSheet = ShippingSpeedBottomSheet()
                val data = Bundle().apply {
                    putString("shipping_method_list", JsonUtils.toJson(shippingMethods))
                    putString("classic_price", classicPrice)
                    putString("express_price", expressPrice)
                    putString("classic_delivery_text", classicDeliveryText)
                    putString("express_delivery_text", expressDeliveryText)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "shipping_speed",
                )
            }

            is OrderConfirmedEffect -> {
                // Requires the host to be a PaymentActivity; the cast throws if the fragment is
                // detached or hosted elsewhere.
                val activity = fragment.activity as PaymentActivity
                val intent = Intent(activity, OrderConfirmationActivity::class.java)
                val order = JsonUtils.toJson(effect.order)
                intent.putExtra("order", order)
                activity.startActivity(intent)
                // Finishing the payment activity removes it from the back stack, so Back from the
                // confirmation screen does not return to checkout.
                activity.finish()
            }

            is OpenApmWebViewEffect -> {
                val url = effect.targetUrl
                // This local val shadows the fragment property, which is why the transaction below
                // uses this.fragment.
                val fragment = ApmWebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("target_url", url)
                    }
                }
                // Uses the activity's fragment manager, not the child one, so the web view covers
                // the payment container; with no activity the commit is skipped.
                this.fragment.activity?.supportFragmentManager?.commit {
                    add(
                        ViewIds.payment_activity_fragment_container,
                        fragment,
                        "fragment_apm_web_view"
                    )
                    // The back stack entry lets Back pop the web view and show the recap again.
                    addToBackStack(null)
                }
            }

            is EditProfileEffect -> {
                val bottomSheet = ProfileBottomSheet()
                val data = bundleOf(
                    "firstname" to effect.firstName,
                    "lastname" to effect.lastName,
                    "email" to effect.email,
                )
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "profile",
                )
            }

            is CartChangedWarningEffect -> {
                // Unlike the promo error branch, requireContext throws here if the fragment is
                // detached.
                val context = fragment.requireContext()
                val builder = SmilyDialogBuilder(context, 0)
                builder.setTitle(StringResources.recap_warning_cart_changed_title)
                builder.setMessage(StringResources.recap_warning_cart_changed_description)
                // The only way out is the positive button, which reloads the cart;
                // setCancelable(false) keeps the dialog from being dismissed without that reload.
                builder.setPositiveButton(StringResources.recap_warning_cart_changed_action_title) { _, _ ->
                    fragment.viewModel.loadCart()
                }
                    .setCancelable(false)
                    .show()
            }

            is DeliveryPricesState -> {
                val homeDeliveryPrice = effect.homeDeliveryPrice
                val pickupDeliveryPrice = effect.pickupDeliveryPrice
                val bottomSheet = DeliveryOptionsSheet()
                val data = Bundle().apply {
                    putString("home_delivery_price", homeDeliveryPrice)
                    putString("pickup_delivery_price", pickupDeliveryPrice)
                    // The express delivery price is stored under the "email" key.
                    putString("email", effect.expressDeliveryPrice)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "delivery_method",
                )
            }

            is ShowHomeShippingDeliveryEffect -> {
                val bottomSheet = AddressEditionBottomSheet()
                val data = Bundle().apply {
                    // Asks the address sheet to include its email field.
                    putBoolean("DISPLAY_EMAIL_FIELD", true)
                }
                bottomSheet.arguments = data

                bottomSheet.show(
                    fragment.childFragmentManager,
                    "home_shipping_delivery",
                )
            }

            is ErrorState -> {
                ToastHelper.buildErrorDialog(
                    context = fragment.requireContext(),
                    text = effect.message,
                ).show()
            }

            is WebViewEffect -> {
                // With no binding (view destroyed) the web view is neither shown nor attached; a
                // WebView that already has a parent makes addView throw.
                fragment.binding?.webviewContainer?.let {
                    it.isVisible = true
                    it.addView(effect.webView)
                }
            }

            is HideWebViewEffect -> {
                fragment.binding?.webviewContainer?.let {
                    it.isVisible = false
                    // Clearing the container detaches the web view added by WebViewEffect, so the
                    // two effects are meant to alternate.
                    it.removeAllViews()
                }
            }

            is ShowLoginDialogEffect -> {
                // The fragment's launchLogin is passed as the callback for the dialog's login
                // action.
                showEditionErrorWithLogin(fragment.requireContext(), effect.message, fragment::launchLogin)
            }

            is ShowMessageEffect -> {
                showEditionError(fragment.requireContext(), effect.message)
            }
        }
    }
}
