/*
 * Accepts a cart description as either a plain string, which becomes a Tag, or any non-primitive
 * element, which the context builds as CZCommonTorraVelCartDescription. A null element returns
 * null.
 */
package com.lanbedor.apis.configs

import com.lanbedor.apis.configs.res.CZCommonProductCartDescription
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal object GsonProductCartDescriptionDeserializer : JsonDeserializer<CZCommonProductCartDescription> {
  override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CZCommonProductCartDescription? =
    if (json == null) {
      null
    } else if (json.isJsonPrimitive) {
      // Number and boolean primitives fail isString and produce null.
      json.asJsonPrimitive
        .takeIf { it.isString }
        ?.asString?.let {
          CZCommonProductCartDescription.Tag(it)
        }
    } else {
      context?.deserialize(json, CZCommonProductCartDescription.CZCommonTorraVelCartDescription::class.java)
    }
}
