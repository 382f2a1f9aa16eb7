/*
 * Makes sure the content is loaded, then sends a cover-source event for the article, page and
 * slot.
 */
package app.telrozo

import app.page.EllaLorData

suspend fun emitEditorEventJob(
    currency: ArticleEditorViewModel,
    page: String,
    slot: String
) {
    currency.contentProxy.ensureLoaded()

    currency.eventChannel.trySend(
        CoverSourceHolder(EllaLorData(currency.articleId, page, slot))
    )
}
