package app.internal.ui

import kotlinx.serialization.Serializable

/**
 * Serialized as one object whose single field, layers, lists every entry.
 */
@Serializable
data class LayerMetadata(
        val layers : List<LayerMetadataEntry>
)
