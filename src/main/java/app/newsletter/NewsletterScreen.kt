package app.newsletter

/** Which newsletter screen shows: by login and opt-in, then the confirmation after a change. */
sealed interface NewsletterScreen {
    object NotLogged : NewsletterScreen
    object Subscribed : NewsletterScreen
    object NotSubscribed : NewsletterScreen
    object SubscribeConfirmation : NewsletterScreen
    object UnsubscribeConfirmation : NewsletterScreen
}
