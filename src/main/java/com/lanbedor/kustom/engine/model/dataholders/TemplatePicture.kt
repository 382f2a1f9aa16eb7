/*
 * Sealed picture content for a slot: either a fixed asset with an optional tint color key, or a
 * placeholder.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
sealed class TemplatePicture {
    @Keep
    data class ForcedPicture(
        val assetKey: String,
        val tintColorKey: String?
    ) : TemplatePicture()

    @Keep
    data object PlaceHolder : TemplatePicture()
}
