/*
 * Serializes TemplatePicture's PlaceHolder and ForcedPicture with the same tagging scheme as the
 * content picture adapter. write stores the runtime class name under "class" and, for
 * ForcedPicture, its asset and tint keys. read parses the tree, removes the tag and rebuilds the
 * variant it names. Unlike that adapter, read here returns a non-null value and handles no Picture
 * variant.
 */
package com.lanbedor.kustom.engine.serializer

import com.lanbedor.kustom.engine.model.dataholders.TemplatePicture
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

object TemplatePictureAdapter : TypeAdapter<TemplatePicture>() {
    override fun write(writer: JsonWriter, value: TemplatePicture) {
        // This yields a binary name such as TemplatePicture$ForcedPicture, and read matches these
        // exact strings.
        val elementClassName = value.javaClass.name

        writer.beginObject()
        writer.name("class").value(elementClassName)
        when (value) {
            is TemplatePicture.PlaceHolder -> {
            }
            is TemplatePicture.ForcedPicture -> {
                writer.name("assetKey").value(value.assetKey)
                writer.name("tintColorKey").value(value.tintColorKey)
            }
        }
        writer.endObject()
    }

    override fun read(reader: JsonReader): TemplatePicture {
        val jsonElement = Streams.parse(reader)
        // The concrete subclass name is stored under "class" when writing
        val className = jsonElement.asJsonObject.remove("class")
            ?: throw JsonParseException("cannot deserialize TemplatePicture")
        // A missing tag throws JsonParseException, and a tag not listed below throws
        // IllegalStateException.
        return when (className.asString) {
            "com.lanbedor.kustom.engine.model.dataholders.TemplatePicture\$PlaceHolder" -> TemplatePicture.PlaceHolder
            "com.lanbedor.kustom.engine.model.dataholders.TemplatePicture\$ForcedPicture" -> {
                val jsonObject = jsonElement.asJsonObject
                // assetKey must be present, while an absent tintColorKey gives null.
                TemplatePicture.ForcedPicture(
                    assetKey = jsonObject.remove("assetKey").asString,
                    tintColorKey = jsonObject.remove("tintColorKey")?.asString
                )
            }
            else -> throw IllegalStateException("json element with class ${className.asString} not supported")
        }
    }
}
