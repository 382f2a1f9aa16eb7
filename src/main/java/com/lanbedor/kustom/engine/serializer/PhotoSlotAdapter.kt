/*
 * Converts PhotoSlot values to and from a JSON object whose "class" field holds the runtime Java
 * class name and selects which subtype's fields follow. write streams the fields directly and
 * hands layout, conditions and content to GsonProvider.writeJson. read parses the whole object
 * into a tree, pulls "class" out, then rebuilds an Editable or Forced from the remaining keys. The
 * class strings in read must match what write emits, so renaming or moving either subtype makes
 * previously saved JSON unreadable.
 */
package com.lanbedor.kustom.engine.serializer

import serialization.GsonProvider
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto
import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.shared.custo.model.ElementLayout
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object PhotoSlotAdapter : TypeAdapter<PhotoSlot>() {
    override fun write(writer: JsonWriter, value: PhotoSlot) {
        // This is the binary name, so nested subtypes come out as PhotoSlot$Editable or
        // PhotoSlot$Forced, the exact strings matched in read.
        val className = value::class.java.name

        writer.beginObject()
        writer.name("class")
        writer.value(className)

        // A subtype matched by neither branch is written with only its "class" field, which read
        // then rejects.
        when (value) {
            is PhotoSlot.Editable -> {
                writer.name("identifier")
                writer.value(value.id)

                writer.name("layout")
                GsonProvider.writeJson(writer, value.layout)

                writer.name("shapeKey")
                writer.value(value.shapeKey)

                writer.name("cropShapeKey")
                writer.value(value.cropShapeKey)

                writer.name("conditions")
                GsonProvider.writeJson(writer, value.conditions)

                writer.name("content")
                GsonProvider.writeJson(writer, value.content)
            }

            is PhotoSlot.Forced -> {
                writer.name("identifier")
                writer.value(value.id)

                writer.name("layout")
                GsonProvider.writeJson(writer, value.layout)

                writer.name("shapeKey")
                writer.value(value.shapeKey)

                writer.name("cropShapeKey")
                writer.value(value.cropShapeKey)

                writer.name("conditions")
                GsonProvider.writeJson(writer, value.conditions)

                // Forced has no content and stores assetKey and tintColorKey in its place.
                writer.name("assetKey")
                writer.value(value.assetKey)

                writer.name("tintColorKey")
                writer.value(value.tintColorKey)
            }
        }

        writer.endObject()
    }

    override fun read(reader: JsonReader): PhotoSlot {
        // Because the whole object is parsed first, key order does not matter, and "class" need
        // not come first as write puts it.
        val element = Streams.parse(reader)
        // A missing "class" key raises JsonParseException, while a present but unknown name falls
        // through to error below.
        val className = element.asJsonObject.remove("class")?.asString
            ?: throw JsonParseException("cannot deserialize TemplatePicture")

        return when (className) {
            "com.lanbedor.kustom.engine.model.dataholders.PhotoSlot\$Editable" -> {
                // identifier, layout and content are read without a safe call, so each must be
                // present. shapeKey and cropShapeKey use ?., so an absent key becomes null. Nested
                // values are turned back into text and decoded by GsonProvider.gson, and
                // requireNotNull rejects a layout that decodes to null.
                PhotoSlot.Editable(
                    id = element.asJsonObject.remove("identifier").asString,
                    layout = requireNotNull(GsonProvider.gson.fromJson(element.asJsonObject.remove("layout").toString(), ElementLayout::class.java)),
                    shapeKey = element.asJsonObject.remove("shapeKey")?.asString,
                    cropShapeKey = element.asJsonObject.remove("cropShapeKey")?.asString,
                    conditions = element.asJsonObject.getAsJsonArray("conditions").map {
                        // Each array entry is decoded on its own, keeping array order, and an
                        // empty array gives an empty list.
                        GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java)
                    },
                    content = GsonProvider.gson.fromJson(element.asJsonObject.remove("content").toString(), CustoPhoto::class.java),
                )
            }

            "com.lanbedor.kustom.engine.model.dataholders.PhotoSlot\$Forced" -> {
                PhotoSlot.Forced(
                    id = element.asJsonObject.remove("identifier").asString,
                    layout = requireNotNull(GsonProvider.gson.fromJson(element.asJsonObject.remove("layout").toString(), ElementLayout::class.java)),
                    shapeKey = element.asJsonObject.remove("shapeKey")?.asString,
                    cropShapeKey = element.asJsonObject.remove("cropShapeKey")?.asString,
                    conditions = element.asJsonObject.getAsJsonArray("conditions").map {
                        GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java)
                    },
                    assetKey = element.asJsonObject.remove("assetKey").asString,
                    tintColorKey = element.asJsonObject.remove("tintColorKey")?.asString,
                )
            }

            else -> error("json element with class $className not supported")
        }
    }
}
