package app.preview

import app.common.getStringAndTrace
import app.di.getAppRepository
import app.custo2.PhotoSelectionViewModelFactory
import com.lanbedor.kustom.ui.options.OptionsActivity

class OptionsActivityProvider(
    private val activity: OptionsActivity,
    private val index: Int,
) : () -> Any? {

    /**
     * index selects which value this lazily called provider returns.
     */
    override fun invoke(): Any? = when (index) {
        0 -> activity.extras.getStringAndTrace("article_id")
        // Missing intent extras fail at once with IllegalArgumentException.
        1 -> activity.intent.extras ?: throw IllegalArgumentException("Kustom initialized without initial arguments")
        2 -> activity.getAppRepository()
        3 -> {
            val application = activity.application
            val articleId = activity.articleId
            val viewModel = activity.getOptionsViewModel()
            // The bound reference makes the factory read content from this activity's options view
            // model.
            PhotoSelectionViewModelFactory(application, articleId, viewModel::getCustoContent)
        }
        else -> {
            val pageId = activity.extras.getStringAndTrace("page_id")
            ArticleViewModelFactory(activity, activity.articleId, pageId)
        }
    }
}
