package app.storyly.layer

import kotlinx.serialization.json.JsonObject

/** A layer of a type this program does not show; its data is kept as it came. */
internal class GenericLayerItem(val type: String, val data: JsonObject) : BaseLayer() {
    companion object {
        fun copyOf(layer: GenericLayerItem) = GenericLayerItem(layer.type, JsonObject(layer.data))
    }
}
