/*
 * Applies a chosen option. It stops the running job, loads content and template, selects the
 * product matching the option's slug, then applies the option, saves the content and refreshes the
 * state.
 */
package app.ending

import kustom.option.model.Option

class ContentLoadCoroutine(private val presenter: MainKustomViewModel, private val request: Option) {

    suspend fun run() {
        (
            presenter.currentJob
        )?.let {
            // The job is joined after cancel, so it has fully stopped before new content loads.
            it.cancel()
            it.join()
        }

        val content = presenter.loadContent()
        val template = presenter.templateDeferred.await()

        val products = presenter.productInfo.await()
        // first throws NoSuchElementException when no product slug matches.
        val product = products.first {
            it.productSlug == request.value.slug
        }
        presenter.productEvents.post(product)
        presenter.selectedProduct = product

        presenter.interactor.applyOption(request, template.pagesByLine)
        presenter.custoStore.saveContent(content)
        presenter.refreshState()
    }

}
