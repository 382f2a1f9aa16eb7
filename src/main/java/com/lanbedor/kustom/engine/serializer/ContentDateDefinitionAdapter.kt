/*
 * Gson adapter that writes a ContentDateDefinition as a JSON object tagged with a "class" name and
 * reads that tag back to build either ContentDayDefinition or ContentMonthDefinition. Reading
 * parses the whole object into a tree, removes the tag, then picks the subtype and maps each
 * dictionary element through GsonProvider.gson. Field names in read and write must match.
 */
package com.lanbedor.kustom.engine.serializer

import com.lanbedor.kustom.engine.model.dataholders.ContentDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentDateValue
import com.lanbedor.kustom.engine.model.dataholders.ContentDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentMonthDefinition
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import serialization.GsonProvider

object ContentDateDefinitionAdapter : TypeAdapter<ContentDateDefinition>() {
    override fun read(reader: JsonReader): ContentDateDefinition {
        // Parsing the whole object first lets the tag be read regardless of where it appears among
        // the fields.
        val jsonObject = Streams.parse(reader).asJsonObject
        val label = jsonObject.remove("class")?.asString
            ?: throw JsonParseException("cannot deserialize ${ContentDateDefinition::class.java.simpleName}")

        // For a top-level class, javaClass.name used in write and qualifiedName give the same
        // dotted string, so a written tag selects its branch here.
        return when(label) {
            ContentDayDefinition::class.qualifiedName -> {
                // Each array element is turned back into a JSON string and parsed on its own as a
                // ContentDateValue.
                ContentDayDefinition(dayDictionary = jsonObject.getAsJsonArray("dayDictionary").map { GsonProvider.gson.fromJson(it.toString(), ContentDateValue::class.java) })
            }
            ContentMonthDefinition::class.qualifiedName -> {
                ContentMonthDefinition(monthSuffixFormat = jsonObject.remove("monthSuffixFormat").asString, monthDictionary = jsonObject.getAsJsonArray("monthDictionary").map { GsonProvider.gson.fromJson(it.toString(), ContentDateValue::class.java) })
            }
            else -> error("Unknown label json element: $label")
        }
    }

    override fun write(writer: JsonWriter, value: ContentDateDefinition) {
        val label = value.javaClass.name

        writer.beginObject()
        writer.name("class")
        writer.value(label)
        // A value of any other subtype is written with only the tag, which read then rejects.
        if (value is ContentDayDefinition) {
            writer.name("dayDictionary")
            // read expects this field to be a JSON array, since it calls getAsJsonArray.
            GsonProvider.attrs(writer, value.dayDictionary)
        } else if (value is ContentMonthDefinition) {
            writer.name("monthSuffixFormat")
            writer.value(value.monthSuffixFormat)
            writer.name("monthDictionary")
            GsonProvider.attrs(writer, value.monthDictionary)
        }
        writer.endObject()
    }
}
