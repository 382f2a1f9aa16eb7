package app.ending

/**
 * The editor's last step, once the article's photos and add-ons are submitted: the picked product
 * and add-ons are sent to the article, an article not yet in the cart is added to it, and the
 * editor leaves for the cart, with the update message when [update]; its content is exported
 * first when [hasContent].
 */
class ContentRefreshCoroutine(private val viewModel: MainKustomViewModel, private val update: Boolean, private val hasContent: Boolean) {
    suspend fun run() {
        viewModel.appConfig.updateArticleProduct()
        viewModel.appConfig.updateArticleAddons()
        if (viewModel.addToCart) viewModel.photoExporter.addToCart(viewModel.application, viewModel.articleId, false)
        viewModel.showUpdateToast(hasContent, update)
    }
}
