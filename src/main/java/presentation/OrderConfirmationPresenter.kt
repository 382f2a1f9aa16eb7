package presentation

import app.session.ApiStateManager
import app.ui.helpers.formatCurrency
import orderconfirmation.OrderDetails
import orderconfirmation.OrderExtraItem
import orderconfirmation.OrderInfo
import orderconfirmation.OrderItem
import orderconfirmation.ReferralInfo

/**
 * The rows of the order confirmation: the order's details, the newsletter opt-in when
 * [offerNewsletter] is set, then the user's referral code and the credit it gives.
 */
class OrderConfirmationPresenter(private val offerNewsletter: Boolean) {

    fun buildOrderItems(orderInfo: OrderInfo): ArrayList<OrderItem> {
        val user = ApiStateManager.session?.user
        // No session or user means a referral amount of 0 cents.
        val referralCents = user?.referralAmount?.cents ?: 0
        val address = orderInfo.addressModel
        val addressText = address?.let {
            listOf(it.company.orEmpty(), it.address1.orEmpty(), it.address2.orEmpty(), "${it.zipCode.orEmpty()} ${it.city.orEmpty()}".trim(), it.countryName.orEmpty())
                .filterNot { line -> line.isBlank() }
                .joinToString("\n")
        }
        return arrayListOf<OrderItem>(
            OrderDetails(orderInfo.email, addressText, orderInfo.deliveryDates, orderInfo.number, address, orderInfo.addressCorrectionDeadlineTime)
        ).apply {
            if (offerNewsletter) add(OrderExtraItem)
            add(ReferralInfo(user?.sponsorPromoCode.orEmpty(), formatCurrency(referralCents, ApiStateManager.getCurrencyCode3())))
        }
    }
}
