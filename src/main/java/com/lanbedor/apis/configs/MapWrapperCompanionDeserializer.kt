/*
 * Collects a JSON object's entries into a map of key to value deserialized with no declared type,
 * skipping entries whose value comes back null. Null or non-object JSON returns null.
 */
package com.lanbedor.apis.configs

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class MapWrapperCompanionDeserializer<T> : JsonDeserializer<Any> {

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    content: JsonDeserializationContext?
  ): Any? {
    return if (json != null && json.isJsonObject) {
      val entries = json.asJsonObject.entrySet()
      entries
        .mapNotNull { entry ->
          val value = content?.deserialize<Any>(entry.value, null)
          value?.let { Pair(entry.key, it) }
        }
        .toMap()
      // No wrapper type is available here, so the result cannot be built.
      throw NullPointerException()
    } else null
  }
}
