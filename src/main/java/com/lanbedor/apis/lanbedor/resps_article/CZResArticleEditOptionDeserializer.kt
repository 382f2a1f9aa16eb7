/*
 * Gson deserializer that turns a JSON object keyed by option tag into a CZResArticleOptionsArray,
 * building one PKResArticleOption per entry from the entry's key and the value and quantity
 * deserialized from it.
 */
package com.lanbedor.apis.lanbedor.resps_article

import com.lanbedor.apis.lanbedor.resps.PKResArticleOption
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object CZResArticleEditOptionDeserializer : JsonDeserializer<CZResArticleOptionsArray> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CZResArticleOptionsArray {
        // Arrays, primitives, JSON null and a Kotlin null all fall through to the empty result
        // below.
        val jsonObjectOrNull = if(json?.isJsonObject == true) json.asJsonObject else null

        if(jsonObjectOrNull != null) {
            return CZResArticleOptionsArray(
                jsonObjectOrNull.entrySet().mapNotNull { entry -> //entrySet is guaranted to be not null by JsonObject::class
                    val tag = entry.key
                    // With no context this is null, and mapNotNull drops the entry.
                    val value = context?.deserialize<CZResArticleOption>(entry.value, CZResArticleOption::class.java)
                    value?.let { notNullValue ->
                        PKResArticleOption(null, tag, null, notNullValue.value, notNullValue.quantity)
                    }
                }.toTypedArray()
            )
        }
        return CZResArticleOptionsArray(arrayOf())
    }
}
