/*
 * Converts OptionCategory to and from a flat JSON object whose key, tag and type are strings,
 * whose title and assetUrl may be absent, and whose possibleValues is an array of OptionValue.
 * Reading parses the whole object first and takes fields by key, while writing emits them in a
 * fixed order.
 */
package com.lanbedor.kustom.engine.serializer

import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlinx.collections.immutable.toPersistentList
import com.lanbedor.kustom.model.dataholders.OptionCategory
import com.lanbedor.kustom.model.dataholders.OptionValue
import serialization.gson
import serialization.serialize

object OptionCategoryAdapter : TypeAdapter<OptionCategory>() {

    override fun read(reader: JsonReader): OptionCategory {
        val jsonElement = Streams.parse(reader)

        // A missing "title" or "assetUrl" becomes null through the safe call, whereas key, tag and
        // type have no such guard.
        return OptionCategory(
            key = jsonElement.asJsonObject.remove("key").asString,
            tag = jsonElement.asJsonObject.remove("tag").asString,
            type = jsonElement.asJsonObject.remove("type").asString,
            title = jsonElement.asJsonObject.remove("title")?.asString,
            assetUrl = jsonElement.asJsonObject.remove("assetUrl")?.asString,
            possibleValues = jsonElement.asJsonObject.run {
                getAsJsonArray("possibleValues").map {
                    gson.fromJson(it.toString(), OptionValue::class.java)
                }.toPersistentList()
            },
        )
    }

    override fun write(writer: JsonWriter, value: OptionCategory) {
        writer.apply {
            beginObject()

            name("key"); value(value.key)
            name("tag"); value(value.tag)
            name("type"); value(value.type)
            name("title"); value(value.title)
            name("assetUrl"); value(value.assetUrl)
            // The persistent list is copied to a plain List before serializing; read rebuilds a
            // persistent list in array order with toPersistentList.
            name("possibleValues"); value.possibleValues.toList().serialize()

            endObject()
        }
    }
}
