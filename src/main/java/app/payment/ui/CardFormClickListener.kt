/*
 * Handles the two buttons of the credit card bottom sheet, chosen by the action code. Code 0 sends
 * a ShowHelp event into the view model's channel. Any other code checks all four card fields and
 * writes localized error messages into state. Only when every message is empty does it hand a
 * credit card payment method to the owner's onPaymentSelected.
 */
package app.payment.ui

import android.view.View
import app.resources8.StringResources
import com.lanbedor.feature.payment.LanbedorCreditCard
import com.lanbedor.feature.payment.methods.PaymentMethod

class CardFormClickListener(
    private val owner: CreditCardBottomSheet,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // trySend does not suspend; if the channel cannot take the event right now, the
                // event is dropped rather than queued.
                owner.viewModel.channel.trySend(CreditCardEvent.ShowHelp)
            }

            else -> {
                val viewModel = owner.viewModel
                val onPaymentSelected: (PaymentMethod) -> Unit = owner::onPaymentSelected
                val mutableState = viewModel.mutableState
                val creditCardErrors = mutableState.value.creditCardErrors
                val context = owner.requireContext()
                // An empty string marks a valid field, the same convention the text watcher uses
                // when it clears an error while the user types.
                val cardNumberError =
                    if (mutableState.value.creditCard.isCardNumberValid()) {
                        ""
                    } else {
                        context.getString(StringResources.credit_card_number_error)
                    }
                val expirationDateError =
                    if (mutableState.value.creditCard.isExpirationDateValid()) {
                        ""
                    } else {
                        context.getString(StringResources.credit_card_expiration_date_error)
                    }
                val cvvError =
                    if (mutableState.value.creditCard.isCvvValid()) {
                        ""
                    } else {
                        context.getString(StringResources.credit_card_cvv_error)
                    }
                val cardHolderNameError =
                    if (mutableState.value.creditCard.isCardHolderNameValid()) {
                        ""
                    } else {
                        context.getString(StringResources.credit_card_holder_name_error)
                    }
                // All four errors are replaced at once, so this click clears an earlier error on
                // any field that is now valid.
                mutableState.value = mutableState.value.copy(
                    creditCardErrors = creditCardErrors.copy(
                        cardNumberError = cardNumberError,
                        expirationDateError = expirationDateError,
                        cvvError = cvvError,
                        cardHolderNameError = cardHolderNameError,
                    )
                )
                if (
                    cardNumberError.isEmpty() &&
                    expirationDateError.isEmpty() &&
                    cvvError.isEmpty() &&
                    cardHolderNameError.isEmpty()
                ) {
                    val creditCard = mutableState.value.creditCard
                    // Month and year strings are converted with toInt only after every check has
                    // passed; "07" and "26" become 7 and 26.
                    val card = LanbedorCreditCard(
                        creditCard.cardNumber,
                        creditCard.expirationMonth.toInt(),
                        creditCard.expirationYear.toInt(),
                        creditCard.cvv,
                        creditCard.rememberCard,
                        creditCard.cardHolderName,
                    )
                    onPaymentSelected(
                        PaymentMethod(
                            card.obfuscatedCard,
                            type = PaymentMethod.Type.CREDIT_CARD,
                            card = card,
                        )
                    )
                }
            }
        }
    }
}
