/*
 * Runs the checkout recap screen. It keeps the cart and the shared PaymentState, and derives one
 * OrderState in a state flow that the update methods rebuild whenever the cart loads or an
 * address, method or section changes. Loading goes refreshCart, then onCartLoaded, which fills the
 * shipping recap, shipping methods, price and quantity, payment recap, email section and order
 * button in that order. Paying branches by method type into a free order, a redirect URL, card
 * tokenizing or a saved-card token, and ends in processPayment. One-shot results leave through two
 * unbounded channels: events for errors, web views and outcomes, and eventChannel for sheets.
 */
package app.checkout

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import com.batch.android.Batch
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import com.lanbedor.apis.lanbedor.reqs.CZProcessOutCards
import com.lanbedor.apis.lanbedor.resps.CZInvoice
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.LanbedorCreditCard
import com.lanbedor.feature.payment.address.DeliveryMethodType
import com.lanbedor.feature.payment.methods.PaymentMethod
import com.lanbedor.feature.payment.purchase.PaymentState
import com.lanbedor.feature.payment.shipping.Shipping
import com.lanbedor.feature.payment.shipping.ShippingMethod
import com.lanbedor.model.Amount
import com.lanbedor.shared.error.exception.InternalException
import com.processout.processout_sdk.Card
import com.processout.processout_sdk.Gateway
import com.processout.processout_sdk.GatewayConfiguration
import com.processout.sdk.api.ProcessOutApi
import app.settings.AccountConfig
import coroutines.BackgroundScope
import app.startup.CartLoader
import app.startup.CartRepository
import lifecycle.getCartInteractor
import errors.ErrorHandler
import errors.handleError as handle
import app.ui.helpers.formatCurrency as formatPrice
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import converters.toAmount
import network.apiCall
import orderconfirmation.OrderInfo as OrderSummary
import app.resources4.ProcessOutThreeDSHandler
import payment.TokenContinuationCallback
import app.session.ApiStateManager as SessionHolder
import tracking.PurchaseTracker
import analytics2.TrackerRegistry as Tracker
import tracking.TrackingEvent
import tracking.TrackingEventBuilder
import ui.PriceAndQuantityState
import ui.StepIcon

/**
 * ------------------------------------------------------------------
 * ViewModel
 * ------------------------------------------------------------------
 */
class CheckoutViewModel(
    application: Application,
    val paymentState: PaymentState,
    var cart: Cart,
    email: String?
) : AndroidViewModel(application) {

    /**
     * A capacity of Integer.MAX_VALUE is the unlimited buffer, so trySend never fails for lack of
     * room and its result can be ignored.
     */
    private val events = Channel<CheckoutEvent>(Integer.MAX_VALUE)

    /**
     * receiveAsFlow hands each event to one collector only, so with two collectors the events
     * would be split between them, not copied to both.
     */
    val eventFlow = events.receiveAsFlow()

    /**
     * Source of the string resources used to format every recap text below.
     */
    private val application = getApplication<Application>()
    internal val cartRepository: CartRepository = application.getCartInteractor()

    /**
     * Positional OrderState. The express flag is true when any selected method in any delivery
     * type is EXPRESS_SHIPPING. The shipping-method map's size is required, so building this view
     * model throws IllegalArgumentException while paymentState.shippingMethods is null. Both step
     * icons start in the "creation" look, and the email section starts with an empty name and the
     * given email or "".
     */
    private val unsafeUiState = MutableStateFlow(
        OrderState(
            false,
            paymentState.shippingMethods?.values
                ?.any { it.any { method -> method.isSelected && method.shipping == Shipping.EXPRESS_SHIPPING } } ?: false,
            false,
            false,
            false,
            false,
            null,
            null,
            false,
            paymentState.shippingMethods?.size ?: throw IllegalArgumentException("Required value was null."),
            false,
            false,
            emptyList(),
            null,
            EmailState("", email.orEmpty(), false),
            ShippingSectionState(),
            PaymentSectionState(),
            StepIcon(
                drawableId = R.drawable.ic_step_recap_1_creation,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line_creation
            ),
            StepIcon(
                drawableId = R.drawable.ic_step_recap_2_creation,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line_creation
            )
        )
    )

    /**
     * The same flow object as unsafeUiState. Every update replaces the whole OrderState with a
     * copy of the latest value, so several writes in one method stack on each other.
     */
    val uiState = unsafeUiState

    /**
     * Purchase tracking is launched here, not in viewModelScope.
     */
    private val trackingScope = BackgroundScope()

    /**
     * Formatted price of the default shipping method, set by updateShippingMethods. It stays ""
     * until a selected method with delivery dates and a default method are found.
     */
    var shippingPrice = ""

    /**
     * Formatted price of the NORMAL_SHIPPING pickup method. "" means there is none, which
     * onShippingAddressClicked reads as "pickup not offered".
     */
    var pickupPrice = ""

    init {
        // Tracks with the cart passed in, before loadCart replaces it.
        paymentState.currentPaymentMethod?.let { trackPaymentMethodSelected(it) }
        loadCart()
    }

    fun loadCart() {
        // Runs in viewModelScope, so the reload is cancelled when the view model is cleared.
        viewModelScope.launch {
            refreshCart()
        }
    }

    /** Reloads the cart; with [warnIfArticlesChanged], a changed article count (a login merges carts) is told to the user. */
    fun init(warnIfArticlesChanged: Boolean) {
        viewModelScope.launch {
            if (warnIfArticlesChanged) ArticlesChangeContinuation(this@CheckoutViewModel).invoke() else refreshCart()
        }
    }

    /**
     * Maps a method to its tracking label. For example, an ALTERNATIVE method with display name
     * "X" gives "X", and one without a display name gives "alternative". CREDIT_CARD gives
     * "credit_card", ONE_CLICK gives "credit_card_saved", and null or any other type such as FREE
     * gives "unknown".
     */
    private fun methodTrackingName(paymentMethod: PaymentMethod?):String{
        if (paymentMethod == null) return "unknown"
        var methodName = "unknown"
        when (paymentMethod.type) {
            PaymentMethod.Type.ALTERNATIVE -> {
                methodName = paymentMethod.displayName ?: "alternative"
            }
            PaymentMethod.Type.CREDIT_CARD -> {
                methodName = "credit_card"
            }
            PaymentMethod.Type.ONE_CLICK -> {
                methodName = "credit_card_saved"
            }
            else -> {}
        }
        return methodName
    }

    /**
     * Sends "payment_method_selected" in category "cart", with the order parameters and a delivery
     * type of "unknown". The require checks throw IllegalArgumentException on a blank category or
     * name; with the constants set just above, they pass.
     */
    fun trackPaymentMethodSelected(paymentMethod: PaymentMethod) {
        val methodName = methodTrackingName(paymentMethod)
        val cartEvent = PurchaseTracker.orderParams(cart, "unknown", methodName)
        val builder = TrackingEventBuilder()
        builder.category = "cart"
        builder.name = "payment_method_selected"
        builder.params.putAll(cartEvent)
        val category = builder.category
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = builder.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        Tracker.dispatch(TrackingEvent(name, category, builder.params))
    }

    /**
     * Same builder steps as trackPaymentMethodSelected, but the event is
     * "shipping_method_selected" and it carries the given delivery type with the method "unknown".
     */
    fun trackPaymentEvent(deliveryType: String){
        val cartEvent = PurchaseTracker.orderParams(cart, deliveryType, "unknown")
        val builder = TrackingEventBuilder()
        builder.category = "cart"
        builder.name = "shipping_method_selected"
        builder.params.putAll(cartEvent)
        val category = builder.category
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = builder.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        Tracker.dispatch(TrackingEvent(name, category, builder.params))
    }

    fun onAddressesChanged(addresses: Addresses) {
        // countryTag is read before and after the assignment, so the country is compared across
        // the address change.
        val previousCountry = paymentState.countryTag

        paymentState.addresses = addresses

        val countryChanged = paymentState.countryTag != previousCountry

        // The chosen method is dropped only when the country changed and paymentState then reports
        // itself invalid. A new address in the same country keeps the method.
        if (countryChanged && !paymentState.isValid ) {
            paymentState.currentPaymentMethod = null
            // Compare-and-set loop: it retries until the copy is applied to an unchanged value, so
            // a write made in between is not overwritten.
            var currentValue: OrderState
            do {
                currentValue = unsafeUiState.value
            } while (!unsafeUiState.compareAndSet(currentValue, currentValue.copy(
                isPaymentRecapVisible = false,
                paymentSectionState = PaymentSectionState()
            )))

            // updateRecapPaymentStep reads isShippingVisible, which updateShippingRecap writes, so
            // here the payment icon follows the shipping state from before this call.
            updateRecapPaymentStep()
            updateShippingRecap()
            updateSubmitEnabled()
        }
    }

    /**
     * Enables ordering from four cases. A billing address is always needed, a shipping address
     * only when the cart is shippable, and a payment method only when the cart is not free. For
     * example, a free cart that is not shippable and has a billing address is enabled with no
     * method chosen.
     */
    fun updateSubmitEnabled() {
        val isShippable = cart.isShippable
        val isFree = cart.isFree()
        val paymentMethodSelected = paymentState.currentPaymentMethod != null
        val hasShippingAddressAddressSelected = paymentState.addresses?.shippingAddress != null
        val hasBillingAddressAddressSelected = paymentState.addresses?.billingAddress != null
        unsafeUiState.value = uiState.value.copy(isOrderBtnEnabled =
            (isShippable && !isFree && paymentMethodSelected && hasShippingAddressAddressSelected && hasBillingAddressAddressSelected) ||
            (isShippable && isFree && hasShippingAddressAddressSelected && hasBillingAddressAddressSelected) ||
            (!isShippable && !isFree && paymentMethodSelected && hasBillingAddressAddressSelected) ||
            (!isShippable && isFree && hasBillingAddressAddressSelected)
        )
    }

    /**
     * Sets the payment step icon, then the payment recap. The icon is disabled while the shipping
     * section is still open, in the "creation" look when no method is chosen, and done otherwise.
     */
    fun updateRecapPaymentStep() {
        val currentPaymentMethod = paymentState.currentPaymentMethod
        val isPaymentMissing = currentPaymentMethod == null

        val paymentStepIcon = if (uiState.value.isShippingVisible) {
            StepIcon(
                drawableId = R.drawable.ic_step_recap_2_disable,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line
            )
        } else if (isPaymentMissing) {
            StepIcon(
                drawableId = R.drawable.ic_step_recap_2_creation,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line_creation
            )
        } else {
            StepIcon(
                drawableId = R.drawable.ic_step_recap_2,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line
            )
        }

        unsafeUiState.value = uiState.value.copy(
            paymentStepIcon = paymentStepIcon
        )

        // Without a method, the payment subsection keeps whatever it held; onAddressesChanged
        // resets it before calling here.
        if (currentPaymentMethod == null) return

        // FREE gives PaymentRecapFree. ALTERNATIVE gives its display name as title with a message,
        // and any other type gives a credit-card title built from the display name. A missing
        // display name throws IllegalArgumentException for every non-free type.
        val paymentRecap: PaymentRecap = when (currentPaymentMethod.type) {
            PaymentMethod.Type.FREE -> PaymentRecapFree

            PaymentMethod.Type.ALTERNATIVE -> {
                PaymentRecapText(
                    title = currentPaymentMethod.displayName
                        ?: throw IllegalArgumentException("Required value was null."),
                    message = application.getString(
                        R.string.recap_alternative_payment_message,
                        currentPaymentMethod.displayName
                    )
                )
            }

            else -> {
                PaymentRecapText(
                    title = application.getString(
                        R.string.recap_credit_card,
                        currentPaymentMethod.displayName
                            ?: throw IllegalArgumentException("Required value was null.")
                    ),
                    message = null
                )
            }
        }

        val isValidRecap = paymentRecap is PaymentRecapFree || paymentRecap is PaymentRecapText

        // isFilled also needs a billing address, so a chosen method alone does not complete the
        // section.
        val hasBillingAddress = paymentState.addresses?.billingAddress != null

        unsafeUiState.value = uiState.value.copy(
            isPaymentRecapVisible = isValidRecap,
            paymentSectionState = uiState.value.paymentSectionState.copy(
                paymentMethodSubsectionState = paymentRecap,
                isFilled = isValidRecap && hasBillingAddress
            )
        )
    }

    /**
     * Rebuilds every recap part from the freshly loaded cart, in the order shipping, shipping
     * methods, price and quantity, payment, user and email, and order button.
     */
    fun onCartLoaded(methods: Map<DeliveryMethodType, List<ShippingMethod>>?) {
        updateShippingRecap()

        viewModelScope.launch {
            // A null map keeps the methods already in paymentState.
            updateShippingMethods(methods)
        }

        // Sums quantities, not lines: 2 of one article plus 3 of another gives 5.
        val articleCount = cart.articles.sumOf { it.quantity }
        val total = formatPrice(cart.total.cents, cart.total.currencyCode3)
        val priceAndQuantityState = PriceAndQuantityState()
        priceAndQuantityState.total = total
        priceAndQuantityState.quantity = articleCount
        unsafeUiState.value = uiState.value.copy(
            priceAndQuantityState = priceAndQuantityState
        )

        updateRecapPaymentStep()

        val user = SessionHolder.session?.user
        // Nullable: only true counts as logged in, so null and false both take the guest branches
        // below.
        val isLoggedIn = user?.isLogged

        unsafeUiState.value = uiState.value.copy(
            firstName = user?.firstName,
            lastName = user?.lastName,
        )

        val fullName = listOf(
            uiState.value.firstName,
            uiState.value.lastName
        ).joinToString(" ").trim()

        // True for a logged-in user; for a guest, true only when a shipping address exists.
        val isUserAccountAddressDefined  = (
            if (isLoggedIn == true ) true else {
                paymentState.addresses?.shippingAddress?.let { true } ?: false
            })

        // A logged-in user's account email (or ""), else the email the section already held, which
        // starts as the constructor's email.
        val emailUser = if ( isLoggedIn == true) {
            user?.email ?: ""
        } else {
            uiState.value.emailSectionState.emailUser
        }

        unsafeUiState.value = uiState.value.copy(emailSectionState = EmailState(fullName, emailUser, isUserAccountAddressDefined))
        // Sent on every cart load, whether or not the login state changed.
        events.trySend(LoginStateChanged)

        updateSubmitEnabled()
    }

    /**
     * A null methods argument keeps the current map. Throws IllegalArgumentException when no
     * method in any delivery type is selected. Prices and the speed recap are updated only when
     * the selected method has delivery dates and ColorTone.defaultShippingMethod returns a method.
     */
    private fun updateShippingMethods(methods: Map<DeliveryMethodType, List<ShippingMethod>>?) {
        if (methods != null) {
            paymentState.shippingMethods = methods
        }
        val shippingMethods = paymentState.shippingMethods
        val selectedMethod = shippingMethods?.flatMap { it.value }?.firstOrNull { it.isSelected }
            ?: throw IllegalArgumentException("Required value was null.")

        if (selectedMethod.deliveryDates != null) {
            val defaultMethod = com.bumptech.glide.ColorTone.defaultShippingMethod(shippingMethods)
            if (defaultMethod != null) {
                val pickupMethod = shippingMethods?.get(DeliveryMethodType.PICKUP)
                    ?.firstOrNull { it.shipping == Shipping.NORMAL_SHIPPING }

                // A default or pickup method without a price throws IllegalArgumentException.
                val defaultPrice = defaultMethod.price ?: throw IllegalArgumentException("Price should not be null")
                shippingPrice = formatPrice(defaultPrice.cents, defaultPrice.currencyCode3)

                pickupPrice = if (pickupMethod == null) {
                    ""
                } else {
                    val price = pickupMethod.price ?: throw IllegalArgumentException("Price should not be null")
                    formatPrice(price.cents, price.currencyCode3)
                }

                val showPrice = hasShippingPrice(shippingMethods)

                // A `when` used as a value must be exhaustive, so Shipping has exactly these two
                // constants. A new one has to be handled here.
                val shippingSpeedState = when (selectedMethod.shipping) {
                    Shipping.NORMAL_SHIPPING ->
                        buildShippingSpeedState(application, R.string.recap_classic, selectedMethod, showPrice)
                    Shipping.EXPRESS_SHIPPING ->
                        buildShippingSpeedState(application, R.string.recap_express, selectedMethod, showPrice)
                }

                val state = unsafeUiState.value
                // Counts delivery types, not methods: HOME and PICKUP with three methods between
                // them give 2.
                val size = shippingMethods?.size ?: throw IllegalArgumentException("Required value was null.")
                unsafeUiState.value = state.copy(
                    itemCount = size,
                    shippingSectionState = unsafeUiState.value.shippingSectionState.copy(
                        shippingSpeedState = shippingSpeedState
                    )
                )
            }
        }
    }

    /**
     * True when ColorTone.selectedShippingMethod returns a method whose formatted price is not
     * blank. Throws IllegalArgumentException when that method has no price.
     */
    private fun hasShippingPrice(shippingMethods: Map<DeliveryMethodType, List<ShippingMethod>>?): Boolean {
        val method = com.bumptech.glide.ColorTone.selectedShippingMethod(shippingMethods)
        val price = if (method == null) {
            ""
        } else {
            val amount = method.price ?: throw IllegalArgumentException("Price should not be null")
            formatPrice(amount.cents, amount.currencyCode3)
        }
        return !price.isBlank()
    }

    /**
     * Title is the given string with the method's formatted price. The price is shown only when
     * the shipping address is not a pickup point and showPrice holds. A missing price, currency or
     * delivery dates throws IllegalArgumentException.
     */
    private fun buildShippingSpeedState(
        application: Application,
        titleRes: Int,
        method: ShippingMethod,
        showPrice: Boolean
    ): ShippingSpeedState {
        val price = method.price
        val cents = price?.cents ?: throw IllegalArgumentException("Required value was null.")
        val currencyCode = price?.currencyCode3 ?: throw IllegalArgumentException("Required value was null.")
        val title = application.getString(titleRes, formatPrice(cents, currencyCode))
        val shippingAddress = paymentState.addresses?.shippingAddress
        val isPriceVisible = shippingAddress?.pickupId == null && showPrice
        val deliveryDates = method.deliveryDates ?: throw IllegalArgumentException("Required value was null.")
        val deliveryDate = application.getString(R.string.recap_date_delivery, DeliveryDateFormatter.format(deliveryDates))
        return ShippingSpeedState(title, deliveryDate, isPriceVisible)
    }

    /**
     * A null method gives ("", ""); otherwise it gives the formatted delivery date text and price.
     * Either value missing on a non-null method throws IllegalArgumentException.
     */
    fun deliveryDateAndPrice(method: ShippingMethod?): Pair<String, String> {
        val application = getApplication<Application>()
        val deliveryDate = if (method == null) {
            ""
        } else {
            val deliveryDates = method.deliveryDates ?: throw IllegalArgumentException("Required value was null.")
            application.getString(R.string.recap_date_delivery, DeliveryDateFormatter.format(deliveryDates))
        }
        var price = ""
        if (method != null) {
            val amount = method.price ?: throw IllegalArgumentException("Price should not be null")
            price = formatPrice(amount.cents, amount.currencyCode3)
        }
        return Pair(deliveryDate, price)
    }

    /**
     * Rebuilds the shipping step icon, the section visibility and body, then the billing recap.
     */
    fun updateShippingRecap() {

        val shippingAddress = paymentState.addresses?.shippingAddress
        val billingAddress = paymentState.addresses?.billingAddress


        val isShippingAddressComplete = shippingAddress?.let { isAddressComplete(it) } ?: false
        val isShippingAddressNotDefined = shippingAddress?.let { false } ?: true

        // The section stays open while a shippable cart has no address or an incomplete one. For
        // example, an address without a phone keeps it visible; an unshippable cart never shows
        // it.
        val isShippingVisible = cart.isShippable && ( isShippingAddressNotDefined || isShippingAddressComplete == false )

        val stepIconStepIcon = if (isShippingVisible) {
            StepIcon(
                drawableId = R.drawable.ic_step_recap_1_creation,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line_creation
            )
        } else {
            StepIcon(
                drawableId = R.drawable.ic_step_recap_1,
                rotateVerticalDottedLineDrawableId = R.drawable.rotate_vertical_dotted_line
            )
        }

        unsafeUiState.value =
            uiState.value.copy(
                shippingStepIcon = stepIconStepIcon, 
                isShippingVisible =isShippingVisible,
            )

        val shippingAddressVariantTitle = application.getString(
            if (shippingAddress?.pickupId != null) {
                R.string.recap_pickup_delivery
            } else {
                R.string.recap_home_delivery
            }
        )

        val isShippingAddressDefined = paymentState.addresses?.shippingAddress?.let { isAddressComplete(it) } ?: false

        // No shipping for an unshippable cart, an address body for a complete address, and the
        // empty body otherwise. For pickup addresses, the phone is left blank.
        val shippingVariant: ShippingBody =
            if (!cart.isShippable) {
                ShippingBodyNone
            } else {
                if (isShippingAddressDefined) {
                    ShippingBodyAddress(
                        title = shippingAddressVariantTitle,
                        name = formatCompany(shippingAddress),
                        phone = if (shippingAddress?.phone.isNullOrBlank() || !cart.isShippable || shippingAddress?.pickupId != null)
                            ""
                        else
                            shippingAddress?.phone ?: "",
                        street = shippingAddress?.address1 ?: "",
                        town = application.getString(
                            R.string.recap_zipcode_city_country,
                            shippingAddress?.zipCode,
                            shippingAddress?.city,
                            shippingAddress?.countryName
                        )
                    )
                } else {
                    ShippingBodyEmpty
                }
            }

        // Builds a new ShippingSectionState, so its shippingSpeedState falls back to the default.
        // updateShippingMethods has to run afterwards to restore the speed, as onCartLoaded and
        // notifySectionChanged do.
        unsafeUiState.value = uiState.value.copy(
            shippingSectionState = ShippingSectionState(
                shippingSectionBodyState = shippingVariant,
            )
        )

        try {
            // Errors from the billing recap are reported through ErrorHandler and do not stop the
            // caller's remaining steps.
            updateAddressRecap(shippingAddress, billingAddress)
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
    }

    /**
     * Does nothing without a billing address. Otherwise it sets the billing subsection, flagged
     * when Address.isShippingAddressAndBillingAddressIdentical holds for the two addresses.
     */
    fun updateAddressRecap(shippingAddress: Address?, billingAddress: Address?) {
        if (billingAddress == null) return

        val town = application.getString(
            R.string.recap_zipcode_city_country,
            billingAddress.zipCode,
            billingAddress.city,
            billingAddress.countryName
        )
        val billingAddressVariant = BillingAddressSubsectionVariant(
            name = formatCompany(billingAddress),
            street = billingAddress.address1 ?: "",
            company = billingAddress.company ?: "",
            town = town,
            isShipAddressSameAsBillAddress = Address.isShippingAddressAndBillingAddressIdentical(
                shippingAddress,
                billingAddress
            )
        )
        val paymentRecap = uiState.value.paymentSectionState.paymentMethodSubsectionState
        // Counts as filled only if a payment recap was already built by updateRecapPaymentStep;
        // the billing address is known to exist here.
        val isValidRecap = paymentRecap is PaymentRecapFree || paymentRecap is PaymentRecapText

        unsafeUiState.value = uiState.value.copy(paymentSectionState = uiState.value.paymentSectionState.copy(
            billingAddressSubsection = billingAddressVariant,
            isFilled = isValidRecap
        ))
    }

    /**
     * Country, street, phone, city, zip code and both names are required; the company is not.
     * countryName only has to be non-null, while the other fields also must not be blank.
     */
    fun isAddressComplete(address: Address): Boolean {
        return (
            address.countryName != null &&
                !address.address1.isNullOrBlank() &&
                !address.phone.isNullOrBlank() &&
                !address.city.isNullOrBlank() &&
                !address.zipCode.isNullOrBlank() &&
                !address.firstName.isNullOrBlank() &&
                !address.lastName.isNullOrBlank() )
    }

    /**
     * For a pickup-point address, returns the company field alone or "". Otherwise returns the
     * full name, with the company added when it is not blank.
     */
    private fun formatCompany(address: Address?): String = when {
        (address?.pickupId != null) -> {
            address.company ?: ""
        } else -> {
                if (!address?.company.isNullOrBlank()) application.getString(
                    R.string.recap_full_name_with_company,
                    address?.firstName,
                    address?.lastName,
                    address?.company
                )
                else application.getString(
                    R.string.recap_full_name,
                    address?.firstName,
                    address?.lastName
                )
            }
        }

    /**
     * Email comes from the shipping address, then the session user, else "". The delivery date
     * comes from the first delivery type holding a selected method, and a blank date becomes null.
     * A null shipping-method map throws NullPointerException and a null order number throws
     * IllegalArgumentException; processPayment calls this inside its try.
     */
    private fun buildOrderSummary(): OrderSummary {
        val shippingAddress = paymentState.addresses?.shippingAddress
        val email = shippingAddress?.email ?: SessionHolder.session?.user?.email ?: ""
        val selectedEntry = paymentState.shippingMethods!!.entries
            .firstOrNull { entry -> entry.value.any { it.isSelected } }
        val deliveryDate = selectedEntry?.value
            ?.firstOrNull { it.isSelected }
            ?.getDisplayedDeliveryDate(true)
            ?.toString()
            ?.takeIf { !it.isBlank() }
        val orderNumber = cart.orderNumber ?: throw IllegalArgumentException("Required value was null.")
        return OrderSummary(email, deliveryDate, orderNumber, shippingAddress, null)
    }

    /**
     * ----------------------------------------------------
     * Cart operation
     * ----------------------------------------------------
     */
    internal suspend fun refreshCart() {
        // Both flags stay true during the load and are cleared below on success and on failure
        // alike.
        unsafeUiState.value = uiState.value.copy(isLoading = true, isWaitingCart = true)
        try {
            val apiCart: ApiCart = apiCall { CartLoader()() }
            // The cart is replaced before onCartLoaded, so every recap built there reads the new
            // cart.
            cart = with(Cart) { apiCart.toCart() }
            onCartLoaded(com.bumptech.glide.ColorTone.shippingMethods(apiCart))
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        // The cart is in (or its error told): the recap is ready to order again.
        unsafeUiState.value = uiState.value.copy(isLoading = false, isWaitingCart = false)
    }

    /**
     * ----------------------------------------------------
     * Processout operation
     * ----------------------------------------------------
     */

    suspend fun payWithMethod(
        paymentMethod: PaymentMethod,
        activity: FragmentActivity
    ) {
        // The null checks for the configuration and the card run here, outside the start methods'
        // try blocks, so a missing one reaches the caller as IllegalArgumentException. A FREE
        // order skips the payment provider and goes straight to processPayment.
        when (paymentMethod.type) {
            PaymentMethod.Type.FREE -> processPayment { LaunchPlatformContinuation(this)() as ApiPayment }
            PaymentMethod.Type.ALTERNATIVE -> startApmPayment(activity, paymentMethod.paymentConfiguration ?: throw IllegalArgumentException("Required value was null."))
            PaymentMethod.Type.CREDIT_CARD -> startCardPayment(activity, paymentMethod.card ?: throw IllegalArgumentException("Required value was null."))
            PaymentMethod.Type.ONE_CLICK -> startOrderPayment(activity)
        }
    }

    /**
     * Saved-card path: fetches the order's payment token and pays with it. An InternalException
     * with error code "404" submits the order through the order-number retry instead; any other
     * error is sent as an ErrorMessage.
     */
    private suspend fun startOrderPayment(activity: FragmentActivity) {
        val orderNumber = cart.orderNumber
        try {
            val token = fetchPaymentToken(orderNumber)
            runPaymentRequest(activity, token, orderNumber)
        } catch (e: Exception) {
            if (e is InternalException && e.errorCode == "404") {
                submitOrder(orderNumber)
            } else {
                handle(e) { events.trySend(ErrorMessage(it)) }
            }
        }
    }

    /**
     * New-card path: tokenizes the card and registers it with the order, then pays with the
     * returned token. Any error becomes an ErrorMessage event.
     */
    private suspend fun startCardPayment(
        activity: FragmentActivity,
        card: LanbedorCreditCard
    ) {
        try {
            val orderNumber = cart.orderNumber
            val token = tokenizeCard(orderNumber, card)
            runPaymentRequest(activity, token, orderNumber)
        } catch (e: Exception) {
            handle(e) { events.trySend(ErrorMessage(it)) }
        }
    }

    /**
     * Redirect path: fetches the invoice, asks the ProcessOut SDK for a payment URL and sends it
     * as ExternalPayment. There is no try here, so failures reach the caller of payWithMethod.
     */
    private suspend fun startApmPayment(activity: FragmentActivity, paymentConfiguration: AccountConfig) {
        val orderNumber = cart.orderNumber
        val invoice: CZInvoice = apiCall { OrderNumberContinuation(this@CheckoutViewModel, requireNotNull(orderNumber)).invoke() }
        val remoteInvoiceId = invoice.remoteInvoiceId
        val processOut = ProcessOutApi.getLegacyInstance()
        val gatewayInfo = requireNotNull(paymentConfiguration.gateway)
        // The configuration's four-part gateway is cast part by part. A part of another type
        // throws ClassCastException, and the fourth part's items are converted with toString.
        val gateway = Gateway(
            gatewayInfo.first as String,
            gatewayInfo.second as String,
            gatewayInfo.third as String,
            ArrayList((gatewayInfo.fourth as List<*>).map { it.toString() })
        )
        val url = processOut.makeAPMPayment(
            GatewayConfiguration(
                paymentConfiguration.id,
                paymentConfiguration.name.orEmpty(),
                paymentConfiguration.enabled,
                paymentConfiguration.defaultCurrency,
                gateway
            ),
            remoteInvoiceId,
            activity
        ).toString()
        events.trySend(ExternalPayment(url))
    }

    private suspend fun fetchPaymentToken(orderNumber: String?): String? {
        // A null order number throws IllegalArgumentException, which startOrderPayment catches;
        // only the response's paymentToken is returned, and it may be null.
        return apiCall { StringRequestContinuation(this@CheckoutViewModel, requireNotNull(orderNumber)).invoke() }.paymentToken
    }

    private suspend fun tokenizeCard(orderNumber: String?, card: LanbedorCreditCard): String? {
        // Spaces are stripped from the number, so "1234 5678" is sent as "12345678".
        val processOutCard = Card(
            card.name,
            card.number.replace(" ", ""),
            card.month,
            card.year,
            card.cvv
        )
        // Suspends until TokenContinuationCallback resumes the continuation with the token or an
        // error; cancelling the coroutine stops the wait.
        val token: String = suspendCancellableCoroutine { cont ->
            ProcessOutApi.getLegacyInstance().tokenize(processOutCard, null, TokenContinuationCallback(cont))
        }
        // Registers the token with the order, with the card's storeCard flag, and returns the
        // payment token from the response.
        val cards = CZProcessOutCards(requireNotNull(orderNumber), token, card.storeCard)
        return apiCall { ProcessCardsContinuation(this@CheckoutViewModel, cards).invoke() }.paymentToken
    }

    private suspend fun runPaymentRequest(activity: Activity, token: String?, orderNumber: String?) {
        // The invoice's remoteInvoiceId names the payment at the provider, so it is fetched before
        // paying.
        val invoice: CZInvoice = apiCall { OrderNumberContinuation(this@CheckoutViewModel, requireNotNull(orderNumber)).invoke() }
        // Pay
        val paymentResult: String = suspendCancellableCoroutine { cont ->
            ProcessOutApi.getLegacyInstance().makeCardPayment(
                invoice.remoteInvoiceId,
                token,
                ProcessOutThreeDSHandler(this::showWebView, activity, cont, this::hideWebView),
                activity
            )
        }
        // Combines the provider's result, the order number and the token, which
        // pendingPaymentBlock turns into the request processPayment runs.
        val transactionRequest = ProcessOutTransactionRequest(paymentResult, requireNotNull(orderNumber), token)
        processPayment(pendingPaymentBlock(transactionRequest))
    }

    /** The order button: it stays locked while the payment screen opens for the billing address and total. */
    fun createShippingMethod() {
        // The button is disabled before the event is sent, so a second tap cannot open another
        // payment; unlockPayment enables it again.
        unsafeUiState.value = uiState.value.copy(isOrderBtnEnabled = false)
        events.trySend(PaymentReady(paymentState.addresses?.billingAddress, cart.total))
    }

    /** The caution link ends the checkout unvalidated, so the caller goes back to the cart. */
    fun onCautionLinkClicked() {
        events.trySend(EndRequested(PostCheckout(cart.orderNumber, false, null), "caution_link"))
    }

    /** The recap's sheets and screens, which RecapFragment hands to EffectCollector. */
    internal val eventChannel = Channel<PaymentEffect>(Channel.UNLIMITED)
    /**
     * Like eventFlow, each effect reaches one collector only.
     */
    val effectFlow = eventChannel.receiveAsFlow()

    /** The shipping address: an address is edited (with the switch to pickup when a pickup method exists); without one, home or pickup delivery is chosen at their prices. */
    fun onShippingAddressClicked() {
        val address = paymentState.addresses?.shippingAddress
        // Without a shipping address, sends the home and pickup prices with the section's email;
        // with one, sends it for editing, with pickup offered only when pickupPrice is not empty.
        eventChannel.trySend(
            if (address == null) DeliveryPricesState(shippingPrice, pickupPrice, uiState.value.emailSectionState.emailUser)
            else EditShippingAddressEffect(address, pickupPrice.isNotEmpty())
        )
    }

    /** The shipping speed: classic and express home delivery at their dates and prices; the sheet is offered when express is available (unavailable speeds are not among the methods). */
    fun onShippingSpeedClicked() {
        // Only HOME methods are offered, or an empty list when there are none. A missing classic
        // or express method yields ("", "") from deliveryDateAndPrice.
        val home = paymentState.shippingMethods?.get(DeliveryMethodType.HOME).orEmpty()
        val (classicDate, classicPrice) = deliveryDateAndPrice(home.firstOrNull { it.shipping == Shipping.NORMAL_SHIPPING })
        val express = home.firstOrNull { it.shipping == Shipping.EXPRESS_SHIPPING }
        val (expressDate, expressPrice) = deliveryDateAndPrice(express)
        // Stores the offered home methods in the state, next to the sheet's data.
        unsafeUiState.value = uiState.value.copy(shippingMethods = home)
        eventChannel.trySend(DeliveryOptionsState(classicDate, expressDate, classicPrice, expressPrice, express != null))
    }

    /** The billing address: its sheet, prefilled from both addresses. */
    fun onBillingAddressClicked() {
        val addresses = paymentState.addresses
        // The last flag is true when the shipping address is a pickup point.
        eventChannel.trySend(EditBillingAddressEffect(addresses?.shippingAddress, addresses?.billingAddress, addresses?.shippingAddress?.pickupId != null))
    }

    /** The payment section: the chosen method's sheet (to change it), or without one the sheet to add one, for the billing country. */
    fun onPaymentMethodClicked() {
        val method = paymentState.currentPaymentMethod
        eventChannel.trySend(
            if (method == null) CartMessageState(cart, paymentState.countryTag)
            else PaymentMethodState(cart, method, paymentState.countryTag)
        )
    }

    /** The gift choice is sent with the order once it is paid. */
    fun setGiftCheckbox(isChecked: Boolean) {
        // Stored as recoveryEnabled; onPaymentSuccess reads it and sends it once the payment
        // succeeds.
        unsafeUiState.value = uiState.value.copy(recoveryEnabled = isChecked)
    }

    /** The payment screen was left: the order button works again. */
    fun unlockPayment() {
        unsafeUiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
    }

    /** Rebuilds the recap of the section that changed ("payment", "address", "pickup_point") and the order button. */
    fun notifySectionChanged(section: String) {
        // Any section name other than "payment", including an unknown one, rebuilds the shipping
        // side.
        if (section == "payment") updateRecapPaymentStep() else {
            updateShippingRecap()
            try {
                // Rebuilds the speed recap that updateShippingRecap reset. Its throw when no
                // method is selected is reported and does not stop the button update below.
                updateShippingMethods(null)
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            }
        }
        updateSubmitEnabled()
    }

    /**
     * Handed to ProcessOutThreeDSHandler, which shows and hides its web view through these events
     * while the card payment is pending.
     */
    fun showWebView(webView: WebView) {
        events.trySend(ShowWebView(webView))
    }

    fun hideWebView() {
        events.trySend(HideWebView)
    }

    /**
     * Pays through the order-number retry without a card payment. A null order number throws
     * IllegalArgumentException and becomes an ErrorMessage event.
     */
    private suspend fun submitOrder(orderNumber: String?) {
        try {
            processPayment(orderNumberRetryBlock(requireNotNull(orderNumber)))
        } catch (e: Exception) {
            handle(e) { events.trySend(ErrorMessage(it)) }
        }
    }

    /**
     * Runs the request, builds the summary, then completes the order. Any exception from these
     * three steps becomes an ErrorMessage, and loading and the order button are reset so the user
     * can try again.
     */
    internal suspend fun processPayment(request: suspend () -> ApiPayment) {
        try {
            val payment = request()
            val orderSummary = buildOrderSummary()
            onPaymentSuccess(payment, orderSummary)
        } catch (e: Exception) {
            handle(e) { events.trySend(ErrorMessage(it)) }
            unsafeUiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
        }
    }

    /**
     * Completes a paid order. Without an order, or unless success is exactly true (null counts as
     * failure), it reports an error and unlocks the button.
     */
    private suspend fun onPaymentSuccess(payment: ApiPayment, orderSummary: OrderSummary) {
        val order = payment.order
        if (order == null) {
            handle(IllegalArgumentException("PaymentCallback.onSuccess - 'order == null'")) {
                events.trySend(ErrorMessage(it))
            }
            unsafeUiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
            return
        }
        if (payment.success != true) {
            handle(IllegalArgumentException("PaymentCallback.onSuccess - 'success == false'")) {
                events.trySend(ErrorMessage(it))
            }
            unsafeUiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
            return
        }
        val recoveryEnabled = uiState.value.recoveryEnabled
        // Sends the gift choice before any tracking; if this call throws, processPayment reports
        // it and unlocks the button.
        apiCall { GiftContinuation(this@CheckoutViewModel, recoveryEnabled).invoke() }
        // Update the user's DND preferences
        Batch.Messaging.setDoNotDisturbEnabled(false)
        // Tracking
        val shippingAddress = paymentState.addresses?.shippingAddress
        // The delivery type tracked with the purchase: "pickup_point" for a pickup address,
        // "address" otherwise.
        val paymentTypeTracking: String = if (shippingAddress?.pickupId != null) "pickup_point" else "address"
        val methodName = methodTrackingName(this.paymentState.currentPaymentMethod)
        val cartEvent = PurchaseTracker.orderParams(cart, paymentTypeTracking, methodName)
        // Launched and not awaited, so the success event below does not wait for tracking.
        trackingScope.launch {
            PurchaseTracker.trackPurchase(cartEvent, cart)
        }
        // Without an order total, falls back to a zero amount in the session's currency.
        val amount = order.total?.toAmount()
            ?: Amount(0, SessionHolder.getCurrencyCode3())
        // Tell the user that it's ok and that he/she can execute the next step
        val nextStepInfo = NextStepInfo(
            amount,
            OrderSummary(
                orderSummary.email,
                orderSummary.deliveryDates,
                orderSummary.number,
                orderSummary.addressModel,
                order.addressCorrectionDeadlineTime
            )
        )
        // The summary is rebuilt with the order's address-correction deadline, which the summary
        // built before payment did not have.
        events.trySend(PaymentSuccess(nextStepInfo))
    }
}
