package app.checkout

import android.webkit.WebView
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.shipping.ShippingMethod
import com.lanbedor.model.Amount
import orderconfirmation.OrderInfo
import ui.PriceAndQuantityState
import ui.StepIcon

/** What the recap screen shows of the checkout: loading, steps, sections and the order button. */
data class OrderState(
    val isLoading: Boolean,
    val isExpressSelected: Boolean,
    val isWaitingCart: Boolean,
    val isOrderBtnEnabled: Boolean,
    val isShippingVisible: Boolean,
    val isPaymentRecapVisible: Boolean,
    val firstName: String?,
    val lastName: String?,
    val recoveryEnabled: Boolean,
    val itemCount: Int,
    val isAddressMissing: Boolean,
    val isPickupPointMissing: Boolean,
    val shippingMethods: List<ShippingMethod>,
    val priceAndQuantityState: PriceAndQuantityState?,
    val emailSectionState: EmailState,
    val shippingSectionState: ShippingSectionState,
    val paymentSectionState: PaymentSectionState,
    val shippingStepIcon: StepIcon,
    val paymentStepIcon: StepIcon,
)

/** The user's name and email on the recap, and whether an address is known for the account. */
data class EmailState(
    val fullName: String,
    val emailUser: String,
    val isUserAccountAddressDefined: Boolean,
)

/** The payment method part of the payment section once a method is chosen. */
sealed interface PaymentRecap : PaymentMethodSubsectionState

/** A free order: nothing to pay. */
object PaymentRecapFree : PaymentRecap

/** A chosen method's title, and for an alternative method the line that explains it. */
data class PaymentRecapText(val title: String, val message: String?) : PaymentRecap

/** The billing address part of the payment section. */
data class BillingAddressSubsectionVariant(
    val name: String,
    val street: String,
    val company: String,
    val town: String,
    val isShipAddressSameAsBillAddress: Boolean,
) : BillingAddressSubsectionState

/** The body of the shipping section once the cart is loaded. */
sealed interface ShippingBody : ShippingSectionBodyState

/** A cart that is not shipped. */
object ShippingBodyNone : ShippingBody

/** A shippable cart without a complete address yet. */
object ShippingBodyEmpty : ShippingBody

/** The shipping address: home or pickup title, name, phone, street and town line. */
data class ShippingBodyAddress(
    val title: String,
    val name: String,
    val phone: String,
    val street: String,
    val town: String,
) : ShippingBody

/** The one-off events of the checkout that the recap screen acts on. */
sealed interface CheckoutEvent

/** An error text to show. */
class ErrorMessage(val message: String) : CheckoutEvent

/** The page of an alternative payment method to open. */
class ExternalPayment(val url: String) : CheckoutEvent

/** A 3-D Secure page the payment needs shown. */
class ShowWebView(val webView: WebView) : CheckoutEvent

/** The 3-D Secure page is done. */
object HideWebView : CheckoutEvent

/** The order is paid. */
class PaymentSuccess(val nextStepInfo: NextStepInfo) : CheckoutEvent

/** What the confirmation screen shows of the paid order. */
class NextStepInfo(val amount: Amount, val orderSummary: OrderInfo)

/** The session's login changed: the recap shows or hides its login button. */
object LoginStateChanged : CheckoutEvent

/** The checkout ends: its outcome goes back to the caller with the button that ended it. */
class EndRequested(val postCheckout: PostCheckout, val button: String) : CheckoutEvent

/** The order the checkout ended with, whether it was validated, and the page left to pay it on. */
class PostCheckout(val orderId: String?, val validated: Boolean, val payUrl: String?)

/** The order is ready to pay: the payment screen opens for this address and total. */
class PaymentReady(val address: Address?, val cartTotal: Amount) : CheckoutEvent

/** The recap closes without a new result. */
object ActivityFinished : CheckoutEvent

/** The keys of the result the recap hands back when the checkout ends. */
const val ORDER_ID = "order_id"
const val CHECKOUT_VALIDATED = "checkout_validated"
const val OUTCOME_PAY_URL = "outcome_pay_url"
const val OUTCOME_BUTTON_PRESSED = "outcome_button_pressed"

/** The amount in currency units, as analytics take it: 1250 cents give 12.5. */
fun Amount.forAnalytics(): Double = cents / 100.0
