/*
 * Converts TemplateDateDefinition values to and from JSON tagged with a "class" field holding the
 * runtime class name, so the day and month variants share one serialized type. write emits the
 * tag, then that variant's key and dictionary, plus monthSuffixFormat for months, and hands the
 * dictionary list to GsonProvider.writeJson. read parses the whole object, removes the tag and
 * rebuilds the matching variant. The tag strings in read must stay equal to the class names write
 * produces.
 */
package com.lanbedor.kustom.engine.serializer

import serialization.GsonProvider

import com.lanbedor.kustom.engine.model.dataholders.TemplateDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateValue
import com.lanbedor.kustom.engine.model.dataholders.TemplateDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateMonthDefinition
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object TemplateDateDefinitionAdapter : TypeAdapter<TemplateDateDefinition>() {
    override fun write(writer: JsonWriter, value: TemplateDateDefinition) {
        // These are top-level classes, so the name has no $ part, unlike the PhotoSlot subtypes.
        val className = value::class.java.name

        writer.beginObject()
        writer.name("class")
        writer.value(className)

        when (value) {
            is TemplateDayDefinition -> {
                writer.name("key")
                writer.value(value.key)

                writer.name("dayDictionary")
                GsonProvider.writeJson(writer, value.dayDictionary)
            }

            is TemplateMonthDefinition -> {
                writer.name("key")
                writer.value(value.key)

                writer.name("monthSuffixFormat")
                writer.value(value.monthSuffixFormat)

                writer.name("monthDictionary")
                GsonProvider.writeJson(writer, value.monthDictionary)
            }
        }

        writer.endObject()
    }

    override fun read(reader: JsonReader): TemplateDateDefinition {
        val element = Streams.parse(reader)
        // Without a "class" key this throws JsonParseException, while an unrecognized name instead
        // reaches error below.
        val className = element.asJsonObject.remove("class")?.asString
            ?: throw JsonParseException("cannot deserialize TemplateDateDefinition")

        return when (className) {
            "com.lanbedor.kustom.engine.model.dataholders.TemplateDayDefinition" -> {
                TemplateDayDefinition(
                    key = element.asJsonObject.remove("key").asString,
                    dayDictionary = element.asJsonObject.getAsJsonArray("dayDictionary").map {
                        GsonProvider.gson.fromJson(it.toString(), TemplateDateValue::class.java)
                    },
                )
            }

            "com.lanbedor.kustom.engine.model.dataholders.TemplateMonthDefinition" -> {
                TemplateMonthDefinition(
                    key = element.asJsonObject.remove("key").asString,
                    monthSuffixFormat = element.asJsonObject.remove("monthSuffixFormat").asString,
                    monthDictionary = element.asJsonObject.getAsJsonArray("monthDictionary").map {
                        GsonProvider.gson.fromJson(it.toString(), TemplateDateValue::class.java)
                    }
                )
            }

            else -> error("json element with class $className not supported")
        }
    }
}
