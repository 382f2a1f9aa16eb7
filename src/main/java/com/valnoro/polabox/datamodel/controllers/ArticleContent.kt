/*
 * A single shared store of article pages, looked up by page index, where a missing page is created
 * through the given ArticlePageSource and appended, and a page left empty by removePhoto can be
 * dropped. Page id -1 means the first page for single-page lookups and all pages in getPagesFor.
 * Parcelling writes only a marker and the creator hands back this same object, so the pages are
 * not carried in the parcel.
 */
package com.valnoro.polabox.datamodel.controllers

import android.os.Parcel
import android.os.Parcelable

import com.lanbedor.model.photo.PhotoProvider
import com.valnoro.polabox.datamodel.entity.article.ArticlePage
import com.valnoro.polabox.datamodel.entity.article.PagePhoto
import com.valnoro.polabox.datamodel.entity.article.PageText
import com.valnoro.polabox.datamodel.entity.article.PhotoProps
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates
import com.valnoro.polabox.editor.article.product.model.page.source.ArticlePageSource

object ArticleContent : Parcelable {

    @JvmField
    val CREATOR: Parcelable.Creator<ArticleContent> = ArticleContentCreator()

    private var articlePages: MutableList<ArticlePage> = mutableListOf()

    /**
     * The setter stores a copy, while the getter hands out the live backing list.
     */
    var pages: List<ArticlePage>
        get() = articlePages
        set(value) { this.articlePages = value.toMutableList() }

    /**
     * With -1 on an empty list, next() throws NoSuchElementException.
     */
    private fun findPage(pageId: Int): ArticlePage? =
        if (pageId == -1) articlePages.iterator().next()
        else articlePages.find { it.pageIndex == pageId }

    private fun getOrCreatePage(pageId: Int, product: ArticlePageSource): ArticlePage {
        // New pages go to the end, so list order is creation order, and both firstPageId and -1
        // follow it.
        return findPage(pageId) ?: product.createPage(pageId).also { p ->
            articlePages.add(p)
        }
    }

    fun getPage(pageId: Int, product: ArticlePageSource) = getOrCreatePage(pageId, product)

    fun addPhoto(photoId: String, photoUri: String, photoProvider: PhotoProvider, photoProps: PhotoProps, photoCoordinates: PhotoCoordinates, product: ArticlePageSource) {
        getPage(photoCoordinates.pageIndex, product).addPhoto(photoId, photoUri, photoProvider, photoProps, photoCoordinates)
    }

    /**
     * Unlike findPage, -1 gets no special meaning here, and an unknown page gives 0.
     */
    fun getPhotoCountOnPage(pageId: Int): Int = articlePages.find { it.pageIndex == pageId }?.photos?.size ?: 0

    val firstPageId: Int get() = articlePages.map { it.pageIndex }.firstOrNull() ?: 0

    fun findPhoto(photoIndex: PhotoCoordinates) =
        articlePages.findPhotoInPages(photoIndex)

    fun findText(textId: Int) =
        articlePages.findTextInPages(textId)

    fun getPagesFor(pageId: Int): List<ArticlePage> =
        if (pageId == -1) {
            articlePages
        } else {
            listOfNotNull<ArticlePage>(findPage(pageId))
        }

    fun countPhotos(): Int = articlePages.sumOf { it.photos.size }

    fun removePhoto(photoCoordinates: PhotoCoordinates, removePageIfEmpty: Boolean): String? {
        val page = findPage(photoCoordinates.pageIndex) ?: return null
        val removed = page.removePhotoAt(photoCoordinates)
        // Only the page that held the photo can be dropped; when no page matched, null was already
        // returned above.
        if (removePageIfEmpty && page.isEmpty) {
            articlePages.remove(page)
        }
        return removed
    }

    fun clear() {
        articlePages.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ArticleContentCreator : Parcelable.Creator<ArticleContent> {
        override fun createFromParcel(parcel: Parcel): ArticleContent? {
            val ac = ArticleContent
            // A nonzero marker, which writeToParcel always writes, gives back the singleton, while
            // 0 gives null.
            return if (parcel.readInt() != 0) ac else null
        }

        override fun newArray(size: Int): Array<ArticleContent?> {
            return arrayOfNulls(size)
        }
    }
}
