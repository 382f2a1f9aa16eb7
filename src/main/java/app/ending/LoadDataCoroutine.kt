/*
 * Fetches the catalog item, passing any failure to the error handler, then resolves the page title
 * on the main thread even if the fetch failed.
 */
package app.ending

import errors.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainKustomViewModel.loadData() {
        try {
            photoExporter.catalogRepository.getCatalogItem()
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        withContext(Dispatchers.Main) {
            PageTitleResolver(this@loadData).resolve()
        }
    }
