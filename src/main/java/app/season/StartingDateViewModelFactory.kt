/*
 * Builds the view model for this screen from the activity's application, the articleId and the
 * proxy.
 */
package app.season

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contentpage.CoverViewModel
import app.custo6.ContentProxy

internal class StartingDateViewModelFactory(
    private val activity: ComponentActivity,
    private val articleId: String,
    private val contentProxy: ContentProxy,
    private val kind: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val application = activity.application
        // The kind, not modelClass, decides which view model is built: 0 gives
        // StartingDateViewModel and anything else CoverViewModel. Callers must request the class
        // that matches kind, because the unchecked cast to T does not check it.
        return when (kind) {
            0 -> StartingDateViewModel(application, articleId, contentProxy)
            else -> { CoverViewModel(application, articleId, contentProxy) }
        } as T
    }
}
