/*
 * Pushes one CreditCardState snapshot onto the owner's view binding: the checkbox visibility,
 * whether the review button is enabled, the CVV end icon and the four field errors. Nothing
 * happens when the owner's binding is null.
 */
package app.payment.ui

import android.view.View

class CardStateRenderContinuation(
    private val state: CreditCardState,
    private val owner: CreditCardBottomSheet,
    ) {
    fun renderCardState() {
        owner.binding?.run {
            checkBoxRememberCard.visibility =
                if (state.isRememberedCheckboxVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            btnReviewOrder.isEnabled = state.isReviewOrderButtonEnabled
            // The CVV end icon shows only while the CVV is empty, so it disappears with the first
            // typed digit.
            val isCvvButtonVisible = state.creditCard.cvv.isEmpty()
            inputLayoutCcv.isEndIconVisible = isCvvButtonVisible

            val (cardNumberError, expirationDateError, cvvError, cardHolderNameError) =
                state.creditCardErrors
            with(CreditCardBottomSheet) {
                inputLayoutCardNumber.showError(cardNumberError)
                inputLayoutExpirationDate.showError(expirationDateError)
                inputLayoutCcv.showError(cvvError)
                inputLayoutCardHolderName.showError(cardHolderNameError)
            }
        }
    }
}
