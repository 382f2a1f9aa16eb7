/*
 * Toggles direct-to-cart selection for an article. An article already marked direct-to-cart sends
 * a deselect event. Otherwise a select event is sent and an edit coroutine starts in the view
 * model's scope.
 */
package app.cart.ui

import androidx.lifecycle.viewModelScope
import cart.CartEvent
import cart.EditArticleCoroutine
import com.lanbedor.feature.cart.model.UiArticle
import common.CoroutineLauncher

class ArticleSelectLambda(
    private val viewModel: ArticleDetailBottomSheet,
    private val article: UiArticle,
) : Function0<Unit> {
    override fun invoke(): Unit {
        val vm = viewModel.getViewModel()
        val articleId = article.id
        // The cast requires a UiArticle.Synchronized; any other subtype throws ClassCastException
        // here.
        if ((article as UiArticle.Synchronized).isDirectToCart) {
            vm.sendEvent(CartEvent.Deselect)
        } else {
            vm.sendEvent(CartEvent.Select)
            CoroutineLauncher.launch(vm.viewModelScope, EditArticleCoroutine(vm, articleId, null))
        }
    }
}
