/*
 * Chooses the concrete background item class from which key the JSON object holds, then hands the
 * same element back to the context with that class so Gson builds it. Objects with neither key
 * throw IllegalArgumentException.
 */
package com.lanbedor.apis.configs

import com.lanbedor.apis.configs.res.CZCommonPrintToolBackgroundItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal object CZCommonPrintToolBackgroundItemDeserializer : JsonDeserializer<CZCommonPrintToolBackgroundItem?> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext
  ): CZCommonPrintToolBackgroundItem {
    val type = json?.asJsonObject?.let {
      when {
        // Color is tested first, so an object with both keys becomes Color.
        it["color"] != null -> CZCommonPrintToolBackgroundItem.Color::class.java
        it["pattern"] != null -> CZCommonPrintToolBackgroundItem.Pattern::class.java
        else -> throw IllegalArgumentException("Json object does not contains color or pattern attribute: $it")
      }
    }

    return context.deserialize<CZCommonPrintToolBackgroundItem>(json, type)
  }
}
