/*
 * Page loader view model whose load step requests a preview page from the session's API service,
 * after passing the path and a slash through n_2.M0.
 */
package app.drawables

import android.app.Application
import app.api3.SessionRepository
import app.fentezo.ui.getFentezoStore
import Bi.n_2

internal class PreviewPageViewModel(
    private val application: Application
) : PageLoaderViewModel(application) {

    override suspend fun loadPage(path: String): Any? {
        val store = application.getFentezoStore()
        return SessionRepository.getInstance().apiService
            .getPreviewPage(n_2.M0(path, "/"))
    }
}
