/*
 * Models what a picture slot can hold: a cropped photo with an optional filter, a fixed asset with
 * an optional tint key, or an empty placeholder.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import app.resources10.PhotoFilter

@Keep
sealed class ContentPicture {

    @Keep
    data class Picture(
        val crop: ContentCrop,
        val photoId: String,
        val photoRatio: Double,
        val filter: PhotoFilter?,
        var cropIsDefault: Boolean,
    ) : ContentPicture()

    @Keep
    data class ForcedPicture(
        val assetKey: String,
        val tintColorKey: String?,
    ) : ContentPicture()

    @Keep
    data object PlaceHolder : ContentPicture()

}
