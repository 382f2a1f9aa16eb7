package app.page

import com.lanbedor.shared.custo.model.ElementLayout

/**
 * Model of a video item.
 *
 * @param identifier element identifier
 * @param layout ElementLayout used to position the video
 * @param uri optional uri of the video
 * @param assetPath asset path of the video
 */
data class VideoItemModel(
    val identifier: String,
    val layout: ElementLayout,
    val uri: String?,
    val assetPath: String
)
