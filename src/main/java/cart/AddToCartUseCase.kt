package cart

import android.content.Context
import drafts.DraftStore
import environment.KustomEnvironment
import logging.Logger

/**
 * Puts the customized article into the cart: the article moves to the cart screen and its upload
 * is scheduled; the customization in progress is then forgotten. An article already in the cart
 * ([isInCart]) only gets its upload scheduled.
 */
class AddToCartUseCase(
    private val isInCart: Boolean,
    private val environment: KustomEnvironment,
    private val draftStore: DraftStore,
) {
    suspend fun execute(context: Context, articleId: String, directToCart: Boolean) {
        val interactor = environment.interactor
        Logger.debug("AddToCartUseCase", "Add article $articleId to cart (direct: $directToCart)")
        if (!isInCart) {
            interactor.addToCart()
        }
        interactor.submitUpload()
        draftStore.clearAll()
    }
}
