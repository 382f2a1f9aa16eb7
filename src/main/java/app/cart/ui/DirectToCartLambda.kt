/*
 * Marks a synchronized article as direct-to-cart when it is not already. The view model's cart
 * state is replaced by a modified copy, and a coroutine then receives the article id and a Ref
 * holding that copy.
 */
package app.cart.ui

import androidx.lifecycle.viewModelScope
import cart.ApplyArticleStateCoroutine
import cart.CartState
import cart.FilledCartState
import com.lanbedor.feature.cart.model.UiArticle
import common.CoroutineLauncher
import kotlin.jvm.internal.Ref

class DirectToCartLambda(
    private val viewModel: ArticleDetailBottomSheet,
    private val article: UiArticle,
) : Function0<Unit> {
    override fun invoke(): Unit {
        // Articles already direct-to-cart do nothing; the cast requires UiArticle.Synchronized.
        if (!(article as UiArticle.Synchronized).isDirectToCart) {
            val vm = viewModel.getViewModel()
            val articleId = article.id
            val oldValue = Ref.ObjectRef<Any>()
            val stateFlow = vm.state
            val cartState = stateFlow.value.cartState
            // Only a FilledCartState is changed; any other cart state leaves the flow untouched
            // and launches nothing.
            if (cartState is FilledCartState) {
                oldValue.element = cartState
                // This second assignment overwrites the first, so the Ref passed to the coroutine
                // holds the new copy written to the flow.
                oldValue.element = cartState.copy(true, false, false, false, null, 7166)
                stateFlow.value = stateFlow.value.copy(false, false, oldValue.element as CartState, null, 11)
                CoroutineLauncher.launch(vm.viewModelScope, ApplyArticleStateCoroutine(vm, null, articleId, oldValue))
            }
        }
    }
}
