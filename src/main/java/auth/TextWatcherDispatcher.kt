package auth

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import N6.GestureState
import app.payment.ui.CreditCardBottomSheet
import com.google.android.material.textfield.TextInputLayout

class TextWatcherDispatcher(
    private val target: Any,
    private val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Only this callback acts. kind picks the target's type, and a mismatch throws
        // ClassCastException.
        when (kind) {
            // A null editable is passed on as the string "null".
            0 -> (target as LoginInputView).presenter?.onTextChanged(editable.toString())
            1 -> handleCreditCardNameChange(target as CreditCardBottomSheet, editable.toString())
            2 -> (target as TextInputLayout).run {
                t(!W0, false)
                if (k_3) n(editable)
                if (s_3) u(editable)
            }
            else -> {
                val birthdayCross: View = (target as GestureState).birthdayCross
                // The cross shows only while the field holds text. Empty or null input hides it.
                birthdayCross.visibility = if (!TextUtils.isEmpty(editable)) View.VISIBLE else View.GONE
            }
        }
    }

    private fun handleCreditCardNameChange(
        creditCardBottomSheet: CreditCardBottomSheet,
        cardHolderName: String,
    ) {
        val viewModel = creditCardBottomSheet.viewModel
        val currentState = viewModel.mutableState.value
        // Editing the name clears the old name error before validate runs, so validate can set it
        // again.
        viewModel.mutableState.k(
            currentState.copy(
                creditCard = currentState.creditCard.copy(cardHolderName = cardHolderName),
                creditCardErrors = currentState.creditCardErrors.copy(cardHolderNameError = ""),
            ),
        )
        viewModel.validate()
    }
}
