/*
 * Reacts to a quantity change. It tracks the update when an article id is known, then launches one
 * follow-up coroutine.
 */
package app.ending

import androidx.lifecycle.viewModelScope
import app.pages.ArticlePageCallback
import analytics2.Tracker
import kotlinx.coroutines.launch

class QuantityUpdateCoroutine(private val articleId: String?, private val presenter: MainKustomViewModel, private val slug: String) {

    suspend fun run() {
        if (articleId != null) {
            Tracker.trackQuantityUpdate(articleId, presenter.trackingArticleDeferred.await())
        }

        val template = presenter.templateDeferred.await()
        val quantityIncrement = template.quantityIncrement

        // Once the page limit is reached, only the max-pages coroutine runs.
        if (presenter.isPageLimitReached(quantityIncrement)) {
            presenter.maxPagesReached = true
            presenter.viewModelScope.launch { MaxPagesUpdateCoroutine(presenter).run() }
            return
        }

        // An add-page request is launched only for a book template with an increment above 1 and
        // no skip flag. For example, an increment of 2 on a book launches AddPageEventCoroutine,
        // while an increment of 1 shows the toast.
        if (quantityIncrement > 1) {
            if (template.type.isBook() && !presenter.isSkipPageCheck) {
                val callback = ArticlePageCallback(12, presenter, slug)
                presenter.viewModelScope.launch { AddPageEventCoroutine(presenter, callback).run() }
                return
            }
        }

        presenter.viewModelScope.launch { ShowUpdateToastCoroutine(presenter, slug).run() }
        return
    }
}
