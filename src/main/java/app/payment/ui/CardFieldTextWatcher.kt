/*
 * Reacts to edits in the credit card form and in one length-limited overlay text field, choosing
 * its behaviour by the field code it was built with. Codes 0, 1 and 2 cast target to
 * CreditCardBottomSheet and binding to PageEditorBinding. They copy the typed value into the view
 * model's state, clear that field's error, may move focus onward and then call validate. Any other
 * code treats target as an OverlayTextView and binding as an OptionHeader. Only afterTextChanged
 * does any work.
 */
package app.payment.ui

import android.text.Editable
import android.text.TextWatcher
import app.binding.PageEditorBinding
import app.internal.ui.OptionHeader
import app.overlay.OverlayTextView

class CardFieldTextWatcher(
    private val field: Int,
    private val target: Any?,
    private val binding: Any?,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (field) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            else -> {
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (field) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            else -> {
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (field) {
            0 -> {
                val value = editable.toString()
                val fragment = target as CreditCardBottomSheet
                fragment.run {
                    // Reaching 19 characters moves focus to the expiry date input; the number is
                    // stored exactly as typed.
                    if (value.length == 19) {
                        (this@CardFieldTextWatcher.binding as PageEditorBinding).inputLayoutExpirationDate.requestFocus()
                    }
                    // Each field writes a copy of the current state instead of changing it in
                    // place, so validate sees the new value with that field's error already
                    // cleared.
                    val state = viewModel.mutableState.value
                    viewModel.mutableState.value = state.copy(
                        creditCard = state.creditCard.copy(cardNumber = value),
                        creditCardErrors = state.creditCardErrors.copy(cardNumberError = ""),
                    )
                    viewModel.validate()
                }
            }

            1 -> {
                val value = editable.toString()
                val fragment = target as CreditCardBottomSheet
                fragment.run {
                    // Five characters, such as 07/26, moves focus to the CVV input.
                    if (value.length == 5) {
                        (this@CardFieldTextWatcher.binding as PageEditorBinding).inputLayoutCcv.requestFocus()
                    }
                    var expirationYear = ""
                    // Splits on the slash: "07/26" gives month "07" and year "26", "07" alone
                    // leaves the year empty, and empty text gives an empty month.
                    val parts = value.split("/")
                    var expirationMonth = ""
                    try {
                        expirationMonth = parts[0]
                    } catch (e: NumberFormatException) {
                    }
                    try {
                        if (parts.size > 1) {
                            expirationYear = parts[1]
                        }
                    } catch (e: NumberFormatException) {
                    }
                    val state = viewModel.mutableState.value
                    viewModel.mutableState.value = state.copy(
                        creditCard = state.creditCard.copy(
                            expirationMonth = expirationMonth,
                            expirationYear = expirationYear,
                        ),
                        creditCardErrors = state.creditCardErrors.copy(expirationDateError = ""),
                    )
                    viewModel.validate()
                }
            }

            2 -> {
                val value = editable.toString()
                val fragment = target as CreditCardBottomSheet
                fragment.run {
                    // Focus moves to the card holder name input only when the CVV reaches four
                    // characters.
                    if (value.length == 4) {
                        (this@CardFieldTextWatcher.binding as PageEditorBinding).inputLayoutCardHolderName.requestFocus()
                    }
                    val state = viewModel.mutableState.value
                    viewModel.mutableState.value = state.copy(
                        creditCard = state.creditCard.copy(cvv = value),
                        creditCardErrors = state.creditCardErrors.copy(cvvError = ""),
                    )
                    viewModel.validate()
                }
            }

            else -> {
                val field = target as OverlayTextView
                val option = binding as OptionHeader
                // When the text wraps past option.maxLines lines, deletes from selectionEnd - 1 to
                // selectionStart, which with a collapsed cursor is the character just typed.
                if (field.lineCount > option.maxLines && editable != null) {
                    editable.delete(field.selectionEnd - 1, field.selectionStart)
                }
                // Shows the option's label while the field holds any text and hides it when empty;
                // null text counts as empty.
                if (field.text?.length ?: 0 > 0) {
                    OptionHeader.showLabel(option)
                } else {
                    OptionHeader.hideLabel(option)
                }
            }
        }
    }
}
