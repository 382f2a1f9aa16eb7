/*
 * Serializes ContentPicture variants to JSON and back with Gson, tagging each object with its
 * runtime class name under "class". write emits that tag, then the fields of the concrete variant.
 * read parses the whole object into a tree, removes the tag and dispatches on it to rebuild the
 * matching subclass. The tag strings in read must equal the JVM binary names that write produces,
 * so renaming or moving a subclass stops previously stored JSON from being read.
 */
package com.lanbedor.kustom.engine.serializer

import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.ContentPicture
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import jsonutils.readObject
import jsonutils.writeObject

object ContentPictureAdapter : TypeAdapter<ContentPicture>() {
    override fun write(writer: JsonWriter, value: ContentPicture) {
        // javaClass.name gives the binary name with '$' for nested classes, e.g.
        // ContentPicture$Picture, which is the exact string read compares against.
        val elementClassName = value.javaClass.name

        writer.beginObject()
        writer.name("class").value(elementClassName)
        // PlaceHolder has no fields written, so its JSON holds only the class tag.
        when (value) {
            is ContentPicture.PlaceHolder -> {
            }
            is ContentPicture.ForcedPicture -> {
                // These key names must match the ones read removes for ForcedPicture.
                writer.name("assetKey").value(value.assetKey)
                writer.name("tintColorKey").value(value.tintColorKey)
            }
            is ContentPicture.Picture -> {
                // The names "crop", "photo", "ratio", "filter" and "cropIsDefault" must stay in
                // step with the keys read passes to readObject and remove.
                writer.name("crop").writeObject(value.crop)
                writer.name("photo").writeObject(value.photoId)
                writer.name("ratio").writeObject(value.photoRatio)
                writer.name("filter").writeObject(value.filter)
                writer.name("cropIsDefault").value(value.cropIsDefault)
            }
        }
        writer.endObject()
    }

    override fun read(reader: JsonReader): ContentPicture? {
        // Streams.parse consumes the whole object into a JsonElement tree, so the class tag can be
        // looked up whatever its position among the fields.
        val jsonElement = Streams.parse(reader)
        // The concrete subclass name is stored under "class" when writing
        val className = jsonElement.asJsonObject.remove("class")
            ?: throw JsonParseException("cannot deserialize ContentPicture")
        // Removing the tag leaves only the variant's own fields in the object. A missing tag
        // throws JsonParseException, while an unrecognised tag reaches the else branch and throws
        // IllegalStateException.
        return when (className.asString) {
            "com.lanbedor.kustom.engine.model.dataholders.ContentPicture\$Picture" -> {
                val jsonObject = jsonElement.asJsonObject
                // crop, photo and ratio go through requireNotNull, so a null result for any of
                // them throws IllegalArgumentException; filter is passed on without that check.
                ContentPicture.Picture(
                    crop = requireNotNull(jsonObject.readObject<ContentCrop>("crop")),
                    photoId = requireNotNull(jsonObject.readObject<String>("photo")),
                    photoRatio = requireNotNull(jsonObject.readObject<Double>("ratio")),
                    filter = jsonObject.readObject("filter"),
                    cropIsDefault = jsonObject.remove("cropIsDefault").asBoolean,
                )
            }
            "com.lanbedor.kustom.engine.model.dataholders.ContentPicture\$PlaceHolder" -> ContentPicture.PlaceHolder
            "com.lanbedor.kustom.engine.model.dataholders.ContentPicture\$ForcedPicture" -> {
                val jsonObject = jsonElement.asJsonObject
                // assetKey is required here, while tintColorKey becomes null when the key is
                // absent from the object.
                ContentPicture.ForcedPicture(
                    assetKey = jsonObject.remove("assetKey").asString,
                    tintColorKey = jsonObject.remove("tintColorKey")?.asString
                )
            }
            else -> throw IllegalStateException("json element with class ${className.asString} not supported")
        }
    }


}
