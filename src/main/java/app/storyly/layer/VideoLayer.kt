package app.peltedor.layer

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.Serializable

@Serializable
internal data class VideoLayer(
    val sizing: Sizing? = null,
    val position: Position? = null,
    val videoUrl: String? = null,
    val videoPath: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailPath: String? = null,
    val videoType: PeltedorVideoType = PeltedorVideoType.Short
) : BaseLayer() {

    /**
     * Only a null URL selects the path, so an empty or blank URL still selects VideoUrl.
     */
    val videoSource = if (videoUrl == null && videoPath != null) {
        PeltedorVideoSource.VideoPath
    } else {
        PeltedorVideoSource.VideoUrl
    }

    /**
     * Unlike videoSource, blank strings are skipped here. When both values are present, the URL
     * wins.
     */
    val thumbnailSource = when {
        !thumbnailUrl.isNullOrBlank() -> PeltedorThumbnailSource.ThumbnailUrl
        !thumbnailPath.isNullOrBlank() -> PeltedorThumbnailSource.ThumbnailPath
        else -> PeltedorThumbnailSource.Undefined
    }

    override fun toString(): String {
        return "PeltedorVideoLayer(sizing=$sizing, position=$position, videoUrl=$videoUrl, videoPath=$videoPath, thumbnailUrl=$thumbnailUrl, thumbnailPath=$thumbnailPath, videoType=$videoType)"
    }

    override fun createComponent(layerItem: PeltedorLayerItem): StoryComponent {
        return StoryComponent(layerItem.layerId, StoryComponentType.Video)
    }
}
