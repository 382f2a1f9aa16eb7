/*
 * Deserializes a JSON object whose values are single frame products into a wrapper around a
 * key-to-product map, asking the context to build each value as CZCommonSingleFrameProduct. Null
 * or non-object input returns null.
 */
package com.lanbedor.apis.configs

import com.lanbedor.apis.configs.res.CZCommonSingleFrameConfigWrapper
import com.lanbedor.apis.configs.res.CZCommonSingleFrameProduct
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CZCommonSingleFrameConfigWrapperDeserializer<T> : JsonDeserializer<CZCommonSingleFrameConfigWrapper> {

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    content: JsonDeserializationContext?
  ): CZCommonSingleFrameConfigWrapper? {
    return if (json != null && json.isJsonObject) {
      val entries = json.asJsonObject.entrySet()
      val configs = entries
        .mapNotNull { entry ->
          val value = content?.deserialize<CZCommonSingleFrameProduct>(entry.value, CZCommonSingleFrameProduct::class.java)
          // With a null context every value is null and dropped, so the wrapper gets an empty map.
          value?.let { Pair(entry.key, it) }
        }
        .toMap()
      CZCommonSingleFrameConfigWrapper(configs)
    } else null
  }
}
