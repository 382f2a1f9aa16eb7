/*
 * Holds a media item's layers inline or a URL for its layers, both optional and mutable.
 */
package app.storyly.layer

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class MediaItem2(
    var layers: List<StorylyLayerItem>? = null,
    var layersUrl: String? = null,
) {

    /**
     * Never serialized, and because it sits outside the constructor, ignored by equals, hashCode
     * and toString.
     */
    @Transient
    var title: String? = null

    override fun toString(): String {
        return "StorylyMediaItem(layers=$layers, layersUrl=$layersUrl)"
    }
}
