/*
 * Re-applies page layouts to the article's current content: it reads the content, builds a photo
 * repository for the article id, fetches the kustom component, and passes these with the owner's
 * template to refreshWithLayout.
 */
package app.scheduler

import android.content.Context
import app.album.options.PageLayoutUtils
import app.ui.pages.PageComposables
import photos.PhotoRepository

class ArticleContentUpdater(private val owner: CustoArticleUseCase, private val context: Context) {
    suspend operator fun invoke() {
        val fromProxy = owner.contentRepository.getContent(false)
        val repo = PhotoRepository(context, owner.articleId)
        val pageComposables = PageComposables.getKustomComponent(context)
        PageLayoutUtils().refreshWithLayout(pageComposables, repo, fromProxy, owner.template, owner.articleId)
    }
}
