/*
 * Stores a Shape as just its key and svg text. On read, the path and viewBox are rebuilt from the
 * svg by parseSvgToPath and parseViewBox rather than taken from the JSON.
 */
package com.lanbedor.kustom.engine.serializer

import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import svgutils.parseSvgToPath
import svgutils.parseViewBox

object ShapeAdapter : TypeAdapter<Shape>() {
    override fun write(writer: JsonWriter, value: Shape) {
        writer.beginObject()

        writer.name("key")
        writer.value(value.key)

        writer.name("svg")
        writer.value(value.svg)

        writer.endObject()
    }

    override fun read(reader: JsonReader): Shape {
        val element = Streams.parse(reader)

        // Both keys are read without a safe call, so each must be present in the object.
        val key = element.asJsonObject.remove("key").asString
        val svg = element.asJsonObject.remove("svg").asString

        // Both derived values depend only on svg, so they are recomputed on every read.
        val path = svg.parseSvgToPath()
        val rect = svg.parseViewBox()

        return Shape(
            key = key,
            svg = svg,
            path = path,
            viewBox = rect,
        )
    }
}
