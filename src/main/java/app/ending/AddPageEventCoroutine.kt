/*
 * Waits for the template, reads the product's extra-page price and emits a PageAddedEvent that
 * carries the caller's acceptance callback.
 */
package app.ending

internal class AddPageEventCoroutine(
    private val viewModel: MainKustomViewModel,
    private val onPopupAccepted: () -> Unit,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            val template = templateDeferred.await()
            val product = getProductInfo()
            // trySend returns without suspending, and its result is not checked.
            uiEvents.trySend(
                PageAddedEvent(
                    pageName = template.defaultPageName,
                    custoType = template.type,
                    quantityIncrement = template.quantityIncrement,
                    pagePrice = product.additionalPagePrice,
                    onPopupAccepted = onPopupAccepted
                )
            )
        }
    }
}
