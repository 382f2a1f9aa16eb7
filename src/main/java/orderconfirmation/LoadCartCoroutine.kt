/*
 * Clears the cart by deleting, on the IO dispatcher, every article currently listed for the cart
 * screen.
 */
package orderconfirmation

import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.getCartInteractor
import app.model.ArticleScreen

suspend fun OrderConfirmationActivity.loadCartCoroutine() {
    val articleManager = getCartInteractor().articleManager
    withContext(Dispatchers.IO) {
        // The articles are read first and deleted by their ids.
        articleManager.articleStorage.deleteArticles(articleManager.getArticles(ArticleScreen.CART_SCREEN).map { it.id })
    }
    return
}
