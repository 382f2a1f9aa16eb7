/*
 * Rebuilds the content for the given reason, then refreshes the product price.
 */
package app.ending

suspend fun MainKustomViewModel.reload(reason: String) {
    updateContent { reloadContent(reason) }
    updateProductPrice()
}
