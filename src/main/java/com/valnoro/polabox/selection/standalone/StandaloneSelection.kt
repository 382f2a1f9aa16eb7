package com.valnoro.polabox.selection.standalone

import app.photo3.PhotoItem
import com.valnoro.polabox.custo.CustoModel
import com.valnoro.polabox.custo.LazyCustoModel
import com.valnoro.polabox.datamodel.controllers.ArticleContent

/**
 * The photos a customizer's pages hold, as a selection: [custoModel]'s rules say how many it takes;
 * [lazyCustoModel] is the customization the photos are put in.
 */
class StandaloneSelection(private val custoModel: CustoModel, private val lazyCustoModel: LazyCustoModel) {

    private fun placedIds() = ArticleContent.pages.flatMap { page -> page.photos.map { it.id } }

    /** The selection becomes [photoIds]: a placed photo that is not among them leaves the pages. */
    fun setPhotoIds(photoIds: List<String>) {
        placedIds().filterNot { it in photoIds }.forEach(::deselectPhoto)
    }

    /** Takes the photo [photoId] off the page that holds it, and drops that page if it is left empty. */
    fun deselectPhoto(photoId: String) {
        val placed = ArticleContent.pages.flatMap { it.photos }.firstOrNull { it.id == photoId } ?: return
        ArticleContent.removePhoto(placed.photoCoordinates, true)
    }

    /** A photo may be put in while it is not placed yet and the pages hold fewer photos than the selection's most. */
    fun isSelectable(photo: PhotoItem): Boolean = photo.id !in placedIds() && ArticleContent.countPhotos() < maxCount()

    private fun maxCount(): Int = when (val config = custoModel.selectionConfig) {
        is SelectionBehaviorConfig.Ranged -> config.max
        is SelectionBehaviorConfig.Packs -> config.max
        is SelectionBehaviorConfig.PackPrints -> 200
        else -> Int.MAX_VALUE
    }
}
