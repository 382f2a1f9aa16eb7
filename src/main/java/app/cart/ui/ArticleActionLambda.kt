/*
 * Click handler for one article in the detail bottom sheet: modes 0, 1, 3 and 6 open the article
 * editor using the sheet's context, and any other mode reports a tap on the article id.
 */
package app.cart.ui

import com.lanbedor.feature.cart.model.UiArticle

class ArticleActionLambda(
    private val viewModel: ArticleDetailBottomSheet,
    private val article: UiArticle,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        return when (mode) {
            0, 1, 3, 6 -> {
                viewModel.getViewModel().editArticle(viewModel.requireContext(), article.id)
            }
            else -> {
                viewModel.getViewModel().onArticleTapped(article.id)
            }
        }
    }
}
