/*
 * Returns one of five objects from an OptionsActivity each time it is invoked, picked by the index
 * fixed at construction. Values are read or built afresh on every call, and nothing is cached.
 */
package app.preview

import app.common.getStringAndTrace
import lifecycle.getKustomProvider
import app.custo2.PhotoSelectionViewModelFactory
import com.lanbedor.kustom.ui.options.OptionsActivity

class OptionsActivityProvider<T>(
    private val activity: OptionsActivity,
    private val index: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> activity.extras.getStringAndTrace("article_id")
        1 -> activity.intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
        2 -> activity.getKustomProvider()
        3 -> {
            val application = activity.application
            val articleId = activity.articleId
            val viewModel = activity.getOptionsViewModel()
            PhotoSelectionViewModelFactory(application, articleId, viewModel::getCustoContent)
        }
        else -> {
            val pageId = activity.extras.getStringAndTrace("page_id")
            ArticleViewModelFactory(activity, activity.articleId, pageId)
        }
    } as T
}
