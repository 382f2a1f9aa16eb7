/*
 * Describes a serializable video layer with optional size, position, and video and thumbnail
 * locations. It picks a video source and a thumbnail source once at construction, and maps a layer
 * item to a Video component keyed by its layerId.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryComponentType
import kotlinx.serialization.Serializable

@Serializable
internal data class VideoLayer(
    val sizing: Sizing? = null,
    val position: Position? = null,
    val videoUrl: String? = null,
    val videoPath: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailPath: String? = null,
    val videoType: StorylyVideoType = StorylyVideoType.Short
) : BaseLayer() {

    /**
     * VideoPath only when videoUrl is null and videoPath is set; otherwise, even with both null,
     * VideoUrl.
     */
    val videoSource = if (videoUrl == null && videoPath != null) {
        StorylyVideoSource.VideoPath
    } else {
        StorylyVideoSource.VideoUrl
    }

    /**
     * Blank strings count as missing here, unlike the video check; a URL beats a path, and neither
     * gives Undefined.
     */
    val thumbnailSource = when {
        !thumbnailUrl.isNullOrBlank() -> StorylyThumbnailSource.ThumbnailUrl
        !thumbnailPath.isNullOrBlank() -> StorylyThumbnailSource.ThumbnailPath
        else -> StorylyThumbnailSource.Undefined
    }

    override fun toString(): String {
        return "StorylyVideoLayer(sizing=$sizing, position=$position, videoUrl=$videoUrl, videoPath=$videoPath, thumbnailUrl=$thumbnailUrl, thumbnailPath=$thumbnailPath, videoType=$videoType)"
    }

    override fun createComponent(layerItem: StorylyLayerItem): StoryComponent {
        return StoryComponent(layerItem.layerId, StoryComponentType.Video)
    }
}
