/*
 * Adapts a two-argument call (a value and a Continuation) to one of seven handlers, chosen by
 * kind. The receiver captured at construction is cast to the handler's target type, so each
 * instance is bound to one object. The handlers cover several screens. One ends a pull gesture on
 * OptionsSaveEvent and reports the consumed velocity. Others react to address-sheet events,
 * orders-list state, orders events, gallery selection state, quantity changes and quantity-button
 * enablement. Only kind 0 returns a meaningful value, a Float; the rest return Unit, and all of
 * them finish without suspending.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.QuantityButtonBinding
import app.cart.AddressEditionBottomSheet
import app.checkout.ShowAddressesEffect
import app.delegates.ToastHelper
import app.events.EditShippingAddress
import app.events.OpenPdf
import app.events.OpenWebUrl
import app.events.OrdersEvent
import app.events.ShowAppDialog
import app.events.ShowError
import app.gallery3.GalleryFragment
import app.orders.OrdersFragment
import app.orders.OrdersList
import app.resources.DimenIds
import app.state.EditAddressBottomSheet
import app.state.EmptyState
import app.state.FlagState
import app.state.SealedState
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.payment.address.editblock.EditAddressCallBack
import com.lanbedor.gallery.GalleryActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valnoro.polabox.ui.activity.MainActivity
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch
import lifecycle.JsonUtils

/**
 * kind chooses the handler. Kinds 0 to 5 are matched explicitly, and every other value falls to
 * the Boolean handler for GalleryFragment.
 */
class ScreenEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    (Any?, Any?) -> Any? {

    /**
     * A receiver or argument of the wrong type throws ClassCastException. Numbers are converted,
     * so kind 4 accepts a Long 1L as the Int 1.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> invoke(receiver as OptionsSaveEvent, (p1 as Number).toFloat(), p2 as Continuation<*>)
        1 -> invoke(receiver as EditAddressBottomSheet, p1 as SealedState, p2 as Continuation<*>)
        2 -> invoke(receiver as OrdersFragment, p1 as OrdersList, p2 as Continuation<*>)
        3 -> invoke(receiver as OrdersFragment, p1 as OrdersEvent, p2 as Continuation<*>)
        4 -> invoke(receiver as GalleryActivity, (p1 as Number).toInt(), p2 as Continuation<*>)
        5 -> invoke(receiver as GalleryFragment, (p1 as Number).toInt(), p2 as Continuation<*>)
        else -> invoke(receiver as GalleryFragment, p1 as Boolean, p2 as Continuation<*>)
    }

    companion object {
        /**
         * Ends a pull. If an animation is already running, it returns 0f and leaves progressState
         * untouched. Otherwise it fires the limit callback when progress exceeds maxState, starts
         * the coroutine block built on the launch line, and clears progressState.
         */
        private operator fun invoke(
            fragment: OptionsSaveEvent,
            delta: Float,
            contnuation: Continuation<*>
        ): Any? {
            with(fragment) {
                if (isRunning()) return 0f
                if (progress() > maxState.floatValue) {
                    // onLimitState holds a function, which is read from the state and then called.
                    onLimitState.value()
                }
                // launch returns at once, so the reset and return below run before the coroutine
                // does any work.
                scope.launch(block = GoogleAuthApi(fragment, 0.0f, null))
                // The release velocity is consumed only when something had been pulled
                val consumed =
                    if (progressState.floatValue == 0f || delta < 0f) 0f else delta
                // consumed is computed before this reset because it reads the old value. For
                // example, progressState 0.4 with delta 120 gives 120, while a progressState of 0
                // or a delta of -50 gives 0.
                progressState.floatValue = 0f
                return consumed
            }
        }

        /**
         * Reacts to address-sheet state, but only when the parent fragment implements
         * EditAddressCallBack. For FlagState, it opens a new edition sheet and closes this one.
         * For EmptyState, it posts the current addresses back and closes. Any other event does
         * nothing.
         */
        private operator fun invoke(
            fragment: EditAddressBottomSheet,
            event: SealedState,
            continuation: Continuation<*>
        ) {
            with(fragment) {
                if (event is FlagState) {
                    val clearFields = event.enabled
                    if (parentFragment is EditAddressCallBack) {
                        val callBack = parentFragment as EditAddressCallBack
                        var shippingAddress: Address? =
                            callBack.viewModel.paymentState.addresses?.shippingAddress
                        if (clearFields) {
                            // Resets the third to sixth and the tenth address fields
                            shippingAddress = shippingAddress?.let {
                                // The positional copy keeps all other components unchanged. A null
                                // shipping address stays null.
                                it.copy(
                                    it.component1(),
                                    it.component2(),
                                    null,
                                    null,
                                    null,
                                    null,
                                    it.component7(),
                                    it.component8(),
                                    it.component9(),
                                    null
                                )
                            }
                        }
                        // With no shipping address, this throws IllegalArgumentException before
                        // any sheet is created, so this sheet stays open.
                        requireNotNull(shippingAddress)
                        val email = callBack.viewModel.uiState.value.userInfo.email
                        // newInstance needs a public no-argument constructor, so the arguments
                        // bundle is attached afterwards, before show.
                        val dialog = AddressEditionBottomSheet::class.java.newInstance()
                        val bundle = Bundle().apply {
                            putString("shipping_address", JsonUtils.toJson(shippingAddress))
                            putString("email", email)
                            putString("order_number", null)
                            putBoolean("DISPLAY_EMAIL_FIELD", false)
                            // The country is editable here, but not on the orders path, which sets
                            // can_edit_country to false.
                            putBoolean("can_edit_country", true)
                        }
                        dialog.arguments = bundle
                        // The new sheet is added to the parent's childFragmentManager, not to this
                        // sheet's, so the dismiss below does not remove it.
                        dialog.show(callBack.childFragmentManager, "address_edition")
                        dismiss()
                    }
                } else if (event is EmptyState && parentFragment is EditAddressCallBack) {
                    val viewModel = (parentFragment as EditAddressCallBack).viewModel
                    val paymentState = viewModel.paymentState
                    // Either address is null when paymentState has no addresses.
                    val addresses = Addresses(
                        paymentState.addresses?.shippingAddress,
                        paymentState.addresses?.billingAddress
                    )
                    viewModel.events.post(ShowAddressesEffect(addresses))
                    dismiss()
                }
            }
        }

        /**
         * Applies orders-list state. While loading, the scroll listener is detached and the
         * progress indicator is shown. Once loading ends, the listener is removed and then added
         * again, so it is registered at most once. The empty image and text appear only for an
         * empty list that is not loading; for example, zero items with isLoading false shows both
         * and hides the indicator.
         */
        private operator fun invoke(
            fragment: OrdersFragment,
            ordersList: OrdersList,
            continuation: Continuation<*>
        ) {
            with(fragment) {
                ordersList.isLoading.let { isLoading ->
                    if (isLoading) {
                        (binding?.f as RecyclerView?)?.removeOnScrollListener(backPressedCallback)
                    } else {
                        (binding?.f as RecyclerView?)?.removeOnScrollListener(backPressedCallback)
                        (binding?.f as RecyclerView?)?.addOnScrollListener(backPressedCallback)
                    }
                    (binding?.e as CircularProgressIndicator?)?.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                    // When binding is null, every view update is skipped, but the adapter below
                    // still receives the list.
                    binding?.let { views ->
                        val showEmptyState = ordersList.orderItems.isEmpty() && !isLoading
                        (views.c as ImageView).visibility =
                            if (showEmptyState) View.VISIBLE else View.GONE
                        (views.d as TextView).visibility =
                            if (showEmptyState) View.VISIBLE else View.GONE
                    }
                    // The adapter is given the list in every state, including while loading.
                    ordersListAdapter.submitList(ordersList.orderItems)
                }
            }
        }

        /**
         * Dispatches one orders event by its type; types not listed here are ignored.
         */
        private operator fun invoke(
            fragment: OrdersFragment,
            event: OrdersEvent,
            continuation: Continuation<*>
        ) {
            with(fragment) {
                if (event is ShowAppDialog) {
                    (activity as? MainActivity)?.showAppDialog()
                } else if (event is OpenWebUrl) {
                    (binding?.h as WebView?)?.let { webView ->
                        webView.visibility = View.VISIBLE
                        // The WebView is made visible before the load starts, and only when the
                        // binding and the view both exist.
                        webView.loadUrl(event.url)
                    }
                } else if (event is EditShippingAddress) {
                    val dialog = AddressEditionBottomSheet::class.java.newInstance()
                    val bundle = Bundle().apply {
                        putString("shipping_address", JsonUtils.toJson(event.shippingAddress))
                        putString("email", event.email)
                        putString("order_number", event.orderNumber)
                        putBoolean("DISPLAY_EMAIL_FIELD", false)
                        // Unlike the address sheet path, the order number comes from the event and
                        // the country is locked.
                        putBoolean("can_edit_country", false)
                    }
                    dialog.arguments = bundle
                    // Here the sheet goes into the orders fragment's own childFragmentManager.
                    dialog.show(fragment.childFragmentManager, "address_edition")
                } else if (event is OpenPdf) {
                    val intent = Intent(Intent.ACTION_VIEW)

                    // The first attempt asks for an app that handles the URL as application/pdf.
                    // If none exists, startActivity throws ActivityNotFoundException and the
                    // fallback below runs.
                    try {
                        intent.setDataAndType(
                            Uri.parse(event.url),
                            "application/pdf"
                        )
                        startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        // setData clears the pdf type set above, so the intent becomes a plain
                        // view of an https page. The PDF address is URL-encoded in UTF-8 so that
                        // its own query characters stay inside the url parameter.
                        intent.setData(
                            Uri.parse(
                                "https://docs.google.com/viewer?url=" +
                                    URLEncoder.encode(
                                        event.url,
                                        StandardCharsets.UTF_8.toString()
                                    )
                            )
                        )
                        startActivity(intent)
                    }
                } else if (event is ShowError) {
                    // Uses requireContext, which throws if the fragment is no longer attached.
                    ToastHelper.make(requireContext(), event.message).show()
                }
            }
        }

        /**
         * Finishes the gallery only when both the incoming value and selectionMode equal 1. Any
         * other combination leaves it open.
         */
        private operator fun invoke(
            activity: GalleryActivity,
            state: Int,
            continuation: Continuation<*>
        ) {
            with(activity) {
                if (state == 1) {
                    if (getState().selectionMode == 1) {
                        returnSelectionAndFinish()
                    }
                }
            }
        }

        /**
         * Forwards the quantity unchanged to the fragment.
         */
        private operator fun invoke(
            fragment: GalleryFragment,
            qty: Int,
            continuation: Continuation<*>
        ) {
            with(fragment) {
                updateQuantity(qty)
            }
        }

        /**
         * Enables or disables the quantity button's card, title, container and label together, and
         * raises the card only while it is enabled.
         */
        private operator fun invoke(
            fragment: GalleryFragment,
            enabled: Boolean,
            continuation: Continuation<*>
        ) {
            // The view holder's binding must be a QuantityButtonBinding, or this cast throws.
            with(fragment.quantityButtonViewHolder.binding as QuantityButtonBinding) {
                (card as MaterialCardView).isEnabled = enabled
                (title as TextView).isEnabled = enabled
                (container as FrameLayout).isEnabled = enabled
                (label as TextView).isEnabled = enabled
                val cardView = card as MaterialCardView
                // An enabled card gets the elevation_xs dimension in pixels; a disabled card is
                // flat at 0f.
                cardView.cardElevation =
                    if (enabled) cardView.resources.getDimension(DimenIds.elevation_xs) else 0f
            }
        }
    }
}
