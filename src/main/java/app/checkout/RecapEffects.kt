package app.checkout

import com.lanbedor.feature.payment.shipping.ShippingMethod

/** The profile sheet, prefilled with these contact details (nothing in the built checkout sends it: its contact row opens the login). */
class EditProfileEffect(val firstName: String?, val lastName: String?, val email: String?) : PaymentEffect()

/** An alternative payment method's page ([targetUrl]) is to be opened in the checkout's web view. */
class OpenApmWebViewEffect(val targetUrl: String) : PaymentEffect()

/** The 3-D Secure page is done: the recap's web view container is emptied and hidden. */
object HideWebViewEffect : PaymentEffect()

/** The order is paid: the order confirmation shows [order] and the checkout ends. */
class OrderConfirmedEffect(val order: NextStepInfo) : PaymentEffect()

/** New shipping methods were chosen: the recap stores them and reloads the cart. */
class RefreshCartEffect(val shippingMethods: List<ShippingMethod>) : PaymentEffect()

/** Home delivery is to be entered: the address sheet with its e-mail field. */
object ShowHomeShippingDeliveryEffect : PaymentEffect()

/** A promo code was refused with [message]. */
class ShowPromoErrorEffect(val message: String) : PaymentEffect()
