/*
 * Converts KustomCropping to and from a JSON object of five integers and one boolean. fromJson
 * reads keys in any order into nullable locals, routing numbers through intAdapter and the default
 * flag through booleanAdapter. After endObject it requires all six, throwing on the first absent
 * one in constructor order. toJson writes the six keys in the fixed order x, y, width, height,
 * rotation, default. Key order in options must line up with the when indices 0 to 5.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomCroppingJsonAdapter(moshi: Moshi) : JsonAdapter<KustomCropping>() {
    private val options = JsonReader.Options.of(
        "x",
        "y",
        "width",
        "height",
        "rotation",
        "default")
    /**
     * One Int adapter serves x, y, width, height and rotation alike.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(), "x")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "default")

    @Suppress("NON_NULL_TYPE_ASSERTION")
    override fun fromJson(reader: JsonReader): KustomCropping {
        reader.beginObject()
        // Nullable locals let null stand for a key not yet seen, since the Int and Boolean values
        // held in the model can't be absent.
        var x: Int? = null
        var y: Int? = null
        var width: Int? = null
        var height: Int? = null
        var rotation: Int? = null
        var default: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A second x key overwrites the first. A null result fails immediately, with
                    // the property and key name in the message.
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                }
                1 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                }
                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                }
                4 -> {
                    rotation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rotation", "rotation", reader)
                }
                5 -> {
                    default = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                        "default", reader)
                }
            }
        }
        reader.endObject()
        // With {"x":1,"y":2} the checks pass x and y, then throw a missing-property error naming
        // width.
        return KustomCropping(x ?: throw Util.missingProperty("x", "x", reader), y ?: throw Util.missingProperty("y"
            , "y", reader), width ?: throw Util.missingProperty("width", "width", reader), height ?: throw
        Util.missingProperty("height", "height", reader), rotation ?: throw Util.missingProperty("rotation",
            "rotation", reader), default ?: throw Util.missingProperty("default", "default", reader))
    }

    override fun toJson(writer: JsonWriter, value_: KustomCropping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value_.x)
        writer.name("y")
        intAdapter.toJson(writer, value_.y)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("rotation")
        intAdapter.toJson(writer, value_.rotation)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 = 21 prefix characters + 14 for KustomCropping + 1.
        return (StringBuilder(36).append("GeneratedJsonAdapter(").append("KustomCropping")
            .append(')').toString())
    }
}
