/*
 * Raises a synchronized article's quantity by one through the view model, passing the current
 * quantity and id; the cast throws if the article is not UiArticle.Synchronized.
 */
package app.cart.ui

import com.lanbedor.feature.cart.model.UiArticle

class IncreaseQuantityLambda(
    private val viewModel: ArticleDetailBottomSheet,
    private val article: UiArticle,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val vm = viewModel.getViewModel()
        val articleId = article.id
        vm.changeQuantity(1, (article as UiArticle.Synchronized).quantity, articleId)
    }
}
