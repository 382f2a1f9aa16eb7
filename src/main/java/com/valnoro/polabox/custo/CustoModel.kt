package com.valnoro.polabox.custo

import android.os.Parcelable
import app.photo3.PhotoItem
import com.valnoro.polabox.datamodel.controllers.ArticleContent
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.editor.article.product.model.page.source.ArticlePageSource
import com.valnoro.polabox.selection.standalone.SelectionBehaviorConfig

/**
 * A customization: the product whose pages [article] makes, what it is customized into
 * ([custoObject]) and how its photos are picked ([selectionConfig]). Its pages are the process's
 * [ArticleContent], so every model of the screen works on the same pages.
 */
class CustoModel(
    val productTag: String,
    val custoObject: Parcelable?,
    val selectionConfig: SelectionBehaviorConfig?,
    val article: ArticlePageSource
) {
    /** Puts [photo] on a new page after the others; a photo already on a page is not put again. */
    fun selectPhoto(photo: PhotoItem) {
        if (ArticleContent.pages.any { page -> page.photos.any { it.id == photo.id } }) return
        val pageIndex = (ArticleContent.pages.maxOfOrNull { it.pageIndex } ?: -1) + 1
        val props = PhotoProps.Known.Remote(photo.width, photo.height)
        ArticleContent.addPhoto(photo.id, photo.uri, photo.provider, props, PhotoCoordinates(pageIndex, 0), article)
    }
}
