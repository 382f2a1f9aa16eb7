/*
 * Models a content picture as a placeholder, a forced asset path, or a chosen photo with its crop
 * and optional filter.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import photos.Photo

import models.Crop

@Keep
sealed class ContentPicture {
    @Keep
    object PlaceHolder : ContentPicture()
    @Keep
    data class ForcedPicture(
        val assetPath: String
    ) : ContentPicture()
    @Keep
    data class Picture(
        val crop: Crop,
        val photo: Photo,
        val filter: Filter?,
        var cropIsDefault: Boolean
    ) : ContentPicture()
}
