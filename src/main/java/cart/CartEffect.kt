package cart

/** One-shot effect of the cart view model, handled by the screen (navigation, dialogs). */
interface CartEffect

/** An effect that a user action on the cart screen (a snackbar action) sends back. */
interface CartEvent : CartEffect

/** Leaves the cart for the product catalog. */
object GoToArticleEffect : CartEffect {
    override fun toString() = "GoToArticle"
}

/** Leaves the cart for the home (or catalog) tab. */
object ReturnToHomeEffect : CartEffect {
    override fun toString() = "ReturnToHome"
}
