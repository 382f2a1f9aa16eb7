/*
 * A template picture is either a placeholder singleton or a forced asset path, with no photo case.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

@Keep
sealed class TemplatePicture {
    @Keep
    object PlaceHolder : TemplatePicture()
    @Keep
    data class ForcedPicture(
        val assetPath: String
    ) : TemplatePicture()
}
