/*
 * Everything the card sheet renders: button state, checkbox visibility, the entered card and its
 * field errors.
 */
package app.payment.ui

import com.lanbedor.feature.payment.vendors.CreditCardVendor

data class CreditCardState(
    val isReviewOrderButtonEnabled: Boolean,
    val isRememberedCheckboxVisible: Boolean,
    val creditCard: CreditCardVendor,
    val creditCardErrors: CreditCardErrors
)
