package orderconfirmation

import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.getCartInteractor
import app.model.ArticleScreen

suspend fun OrderConfirmationActivity.loadCartCoroutine() {
    val articleCache = getCartInteractor().repositories.articleCache
    // Deletion runs on the IO dispatcher and the function resumes only after it completes.
    withContext(Dispatchers.IO) {
        articleCache.deleteArticlesByScreen(ArticleScreen.CART_SCREEN)
    }
    return
}
