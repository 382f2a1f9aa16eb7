/*
 * Describes a photo placed in a slot. It holds its source and display URL, a crop rectangle, a
 * rotation, an optional filter and drop location, and a flag that shows the quality warning.
 */
package app.page

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.model.photo.PhotoProvider
import app.resources10.PhotoFilter

data class Picture(
    val articleId: ArticleId,
    val identifier: ImageData,
    val displayUrl: String,
    val provider: PhotoProvider,
    val cropX: Int,
    val cropY: Int,
    val cropWidth: Int,
    val cropHeight: Int,
    val rotation: Double,
    val dragAndDropData: ImageLocationInContent?,
    val filter: PhotoFilter?,
    val showQualityWarning: Boolean,
) : PageImageSource()
