/*
 * Holds the gallery screen's start-up options, which ServiceFactory kind 4 parses from the
 * "params" JSON intent extra; maxPhotoCount and clickedPictureSlotId may be null.
 */
package app.gallery3

import app.order.model.CatalogItem

data class InitParams(
    val productTag: String,
    val selectionId: String,
    val articleId: String,
    val mandatoryCount: Int = 1,
    val minPhotoCount: Int,
    val maxPhotoCount: Int?,
    val usePrintFeedbackMessage: Boolean,
    val skippable: Boolean,
    val useSelection: Boolean,
    val canCancel: Boolean,
    val versionName: String = "2024.9.2",
    val clickedPictureSlotId: String?,
    val trackingArticle: CatalogItem
)
