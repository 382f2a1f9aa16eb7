package app.payment.ui

/** A one-off event of the card form, sent by the view model's channel to the sheet. */
sealed interface CreditCardEvent {
    /** The user asked what the CVV is. */
    object ShowHelp : CreditCardEvent
}
