/*
 * Delegates a preview refresh to the owner view model's refreshPreview.
 */
package app.custo.ui

class PreviewRefresher(private val owner: TextEditionViewModel) {
    suspend fun refresh() {
        owner.refreshPreview()
    }
}
