/*
 * Appends one JSON object per call to a JsonArrayBuilder, filled by the layer's product item
 * serialized with the owner's language and country; both kinds do the same thing.
 */
package N6

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import app.storyly.layer.BaseLayer

internal class ProductJsonWriter(
    private val productHolder: BaseLayer,
    private val owner: StoryView,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val array = value as JsonArrayBuilder
                array.add(buildJsonObject {
                    // With no product item, the object is still appended, empty.
                    productHolder.productItem()?.serialize(this, owner.config.language, owner.config.country)
                })
                return
            }
            else -> {
                val array = value as JsonArrayBuilder
                array.add(buildJsonObject {
                    productHolder.productItem()?.serialize(this, owner.config.language, owner.config.country)
                })
                return
            }
        }
    }
}
