/*
 * Sets Json options: nulls not written explicitly, unknown keys ignored, lenient parsing allowed.
 */
package app.json

import kotlinx.serialization.json.JsonBuilder

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.explicitNulls = false
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
}
