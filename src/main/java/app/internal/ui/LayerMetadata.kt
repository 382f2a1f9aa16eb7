/*
 * Serializable wrapper holding a list of layer items for kotlinx.serialization.
 */
package app.internal.ui

import app.storyly.layer.StorylyLayerItem as LayerMetadataEntry
import kotlinx.serialization.Serializable

@Serializable
data class LayerMetadata(
        val layers : List<LayerMetadataEntry>
)
