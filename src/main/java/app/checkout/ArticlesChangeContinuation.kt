package app.checkout

class ArticlesChangeContinuation(
    private val owner: CheckoutViewModel
) {

    // Warns the user when refreshing the cart changed the number of articles.
    suspend fun invoke() {
        // Size is read before the refresh.
        val oldArticlesSize = owner.cart.articles.size
        owner.refreshCart()
        val newArticlesSize = owner.cart.articles.size
        // Only a count change warns; swapping one article for another keeps the size equal.
        if (oldArticlesSize != newArticlesSize) {
            owner.eventChannel.trySend(CartChangedWarningEffect)
        }
    }
}
