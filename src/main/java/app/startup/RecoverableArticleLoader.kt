package app.startup

import app.api3.SessionRepository
import com.lanbedor.apis.lanbedor.reqs.CZRecoverableArticle

class RecoverableArticleLoader(
    private val articleId: String,
) {

    suspend operator fun invoke(): Any? {
        // The duplicable flag is always true, so callers cannot turn it off.
        val recoveryRequest =
            CZRecoverableArticle(
                id = articleId,
                duplicable = true,
            )
        return SessionRepository.getApiService().identifiedApi.recoverArticles(recoveryRequest)
    }
}
