/*
 * Shows the CVV help dialog in the fragment's context when value is a CreditCardEvent.ShowHelp,
 * the event CardFormClickListener sends; any other value is ignored.
 */
package app.payment.ui

import app.resources.SmilyDialogBuilder
import app.resources8.StringResources

class CvvHelpDialogContinuation(
    private val fragment: CreditCardBottomSheet,
    private val value: Any?,
) {
    fun showCvvHelp() {
        if (value is CreditCardEvent.ShowHelp) {
            val builder = SmilyDialogBuilder(fragment.requireContext(), 0)
            builder.setTitle(StringResources.add_credit_card_help_ccv_title)
            builder.setMessage(StringResources.add_credit_card_help_ccv_description)
            builder.setPositiveButton(StringResources.add_credit_card_help_ccv_button, null as (() -> Unit)?).show()
        }
    }
}
