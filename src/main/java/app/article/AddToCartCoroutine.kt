/*
 * Creates an article for the product, adds it to the cart, then requests the box animation; any
 * failure shows the add-to-cart error.
 */
package app.article

import com.valnoro.polabox.R
import errors.handleError

internal suspend fun addToCartCoroutine(viewModel: ArticleViewModel, id: String) {
    try {
        val skuCode = viewModel.fetchQuantity(id, null)
        viewModel.loadArticle(skuCode)
        viewModel.navigationEvents.trySend(PolaBoxAnimationRequested)
    } catch (exception: Exception) {
        handleError(exception, R.string.add_to_cart_error, StringEventForwarder(viewModel, 0))
    }
}
