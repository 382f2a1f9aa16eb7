/*
 * Holds the checkout recap screen's flags, names, shipping methods and section states as one
 * immutable value that is replaced through copy.
 */
package app.checkout

import pricing.PriceAndQuantityState
import style.PriceStyle

/**
 * Equality spans all nineteen constructor fields, so changing any one yields an unequal copy;
 * firstName, lastName and priceAndQuantityState may be null.
 */
data class RecapScreen(
    val isGiftChecked: Boolean,
    val isExpress: Boolean,
    val isLoading: Boolean,
    val isWaitingCart: Boolean,
    val isOrderBtnEnabled: Boolean,
    val shouldAddAddress: Boolean,
    val firstName: String?,
    val lastName: String?,
    val isExpressDeliveryAvailable: Boolean,
    val shippingTypeSize: Int,
    val isBillingAddressVisible: Boolean,
    val isFirstStepCompleted: Boolean,
    val shippingMethods: List<ShippingMethod>,
    val priceAndQuantityState: PriceAndQuantityState?,
    val userProfileSectionState: UserProfileSectionState,
    val shippingSectionState: ShippingSectionState,
    val paymentSectionState: PaymentSectionState,
    val updateShippingAddress: PriceStyle,
    val updatePaymentMethod: PriceStyle,
)
