// More of TextWatcherDispatcher: kind 1 (the card holder name of CreditCardBottomSheet, area
// checkout), kind 2 (a copy of material's TextInputLayout counter/placeholder internals, private in
// the library; nothing creates it) and kind 3 (the profile's birthday cross, N6.GestureState is
// missing). Moved out unchanged; left out of the build until those screens are built (README).
package auth

import android.text.Editable
import android.text.TextUtils
import android.view.View
import N6.GestureState
import app.payment.ui.CreditCardBottomSheet
import com.google.android.material.textfield.TextInputLayout

internal fun afterTextChangedOtherKinds(target: Any, kind: Int, editable: Editable?) {
        when (kind) {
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

internal fun handleCreditCardNameChange(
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
