/*
 * Converts the sealed ContentTextSlot hierarchy to and from JSON objects that carry a "class"
 * discriminator. Writing emits the runtime JVM class name of the value under "class", then the
 * fields of that subtype, and hands nested models to the shared serialize helper. Reading parses
 * the whole object into a tree first, pulls out "class", and builds the matching subtype by taking
 * each field by key, so the key order produced by write does not matter. Both directions must
 * agree on class names and on every key, so renaming a subtype or adding a field means changing
 * read and write together.
 */
package com.lanbedor.kustom.engine.serializer

import com.lanbedor.kustom.engine.model.dataholders.ContentDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.kustom.engine.model.dataholders.LocalizableString
import com.lanbedor.kustom.engine.model.dataholders.StaticTextContent
import com.lanbedor.kustom.engine.model.dataholders.TextContent
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.YearMonth
import serialization.gson
import serialization.serialize

/**
 * Stateless singleton holding no fields; nested values are decoded through the shared gson
 * instance from the serialization package, not by this adapter.
 */
object ContentTextSlotAdapter : TypeAdapter<ContentTextSlot>() {

    /**
     * Reads one complete JSON value from the stream before inspecting it, because the subtype is
     * only known once the "class" entry has been seen, wherever it sits in the object. Each nested
     * model is turned back into a JSON string and parsed again by gson for its own class, and
     * requireNotNull rejects a null result with IllegalArgumentException.
     */
    override fun read(reader: JsonReader): ContentTextSlot {
        // Parse the JSON Element
        val jsonElement = Streams.parse(reader)

        // Get its class value which will serve to define with wich subtype we have to deserialize
        val subTypeClass = jsonElement.asJsonObject.remove("class")
            ?: throw JsonParseException("cannot deserialize ContentTextSlot")

        // The discriminator is compared with Class.getName, so nested subtypes appear in the data
        // with a '$' separator, for example a name ending in ContentTextSlot$Forced. Moving or
        // renaming a subtype makes stored JSON fall through to the final branch, which raises
        // IllegalStateException through error.
        return when (subTypeClass.asString) {
            ContentTextSlot.Forced::class.java.name ->
                jsonElement.asJsonObject.run {
                    // The stored key "lineCount" feeds the property linesCount; every branch here
                    // and every branch in write uses the same mapping.
                    ContentTextSlot.Forced(
                        textAnchor = requireNotNull(gson.fromJson(remove("textAnchor").toString(), Anchor::class.java)),
                        textOrientation = remove("textOrientation").asInt,
                        fontSize = remove("fontSize").asFloat,
                        linesCount = remove("lineCount").asInt,
                        layout = requireNotNull(gson.fromJson(remove("layout").toString(), ElementLayout::class.java)),
                        identifier = remove("identifier").asString,
                        forcedContent = requireNotNull(
                            gson.fromJson(remove("forcedContent").toString(), StaticTextContent::class.java)
                        ),
                        colorKey = remove("colorKey").asString,
                        conditions = getAsJsonArray("conditions").map {
                            // Each condition is decoded on its own by gson, in array order; an
                            // empty array yields an empty conditions list.
                            gson.fromJson(it.toString(), ElementCondition::class.java)
                        }
                    )
                }
            ContentTextSlot.Editable::class.java.name ->
                jsonElement.asJsonObject.run {
                    // Unlike DateText and Interpolated, Editable has no single font but a list of
                    // availableFonts, and it keeps preFilledText as a plain string.
                    ContentTextSlot.Editable(
                        textAnchor = requireNotNull(gson.fromJson(remove("textAnchor").toString(), Anchor::class.java)),
                        textOrientation = remove("textOrientation").asInt,
                        fontSize = remove("fontSize").asFloat,
                        linesCount = remove("lineCount").asInt,
                        identifier = remove("identifier").asString,
                        layout = requireNotNull(gson.fromJson(remove("layout").toString(), ElementLayout::class.java)),
                        placeholder = requireNotNull(
                            gson.fromJson(remove("placeholder").toString(), LocalizableString::class.java)
                        ),
                        preFilledText = remove("preFilledText").asString,
                        content = requireNotNull(gson.fromJson(remove("content").toString(), TextContent::class.java)),
                        colorKey = remove("colorKey").asString,
                        conditions = getAsJsonArray("conditions").map {
                            gson.fromJson(it.toString(), ElementCondition::class.java)
                        },
                        availableFonts = getAsJsonArray("availableFonts").map {
                            // Fonts are decoded one by one in array order, so the order produced
                            // by write is kept.
                            gson.fromJson(it.toString(), TextFont::class.java)
                        }
                    )
                }
            ContentTextSlot.DateText::class.java.name ->
                jsonElement.asJsonObject.run {
                    // DateText adds dateDefinition, an integer order and a java.time.YearMonth;
                    // the YearMonth is read back through gson, so whatever serialize writes for it
                    // must be a form gson can parse into YearMonth.
                    ContentTextSlot.DateText(
                        textAnchor = requireNotNull(gson.fromJson(remove("textAnchor").toString(), Anchor::class.java)),
                        textOrientation = remove("textOrientation").asInt,
                        fontSize = remove("fontSize").asFloat,
                        linesCount = remove("lineCount").asInt,
                        layout = requireNotNull(gson.fromJson(remove("layout").toString(), ElementLayout::class.java)),
                        identifier = remove("identifier").asString,
                        font = requireNotNull(gson.fromJson(remove("font").toString(), TextFont::class.java)),
                        colorKey = remove("colorKey").asString,
                        conditions = getAsJsonArray("conditions").map {
                            gson.fromJson(it.toString(), ElementCondition::class.java)
                        },
                        dateDefinition = requireNotNull(
                            gson.fromJson(remove("dateDefinition").toString(), ContentDateDefinition::class.java)
                        ),
                        order = remove("order").asInt,
                        yearMonth = requireNotNull(gson.fromJson(remove("yearMonth").toString(), YearMonth::class.java)),
                    )
                }
            ContentTextSlot.Interpolated::class.java.name ->
                jsonElement.asJsonObject.run {
                    // Interpolated parses its content as the nested
                    // ContentTextSlot.Interpolated.Content type, not as the TextContent used by
                    // Editable.
                    ContentTextSlot.Interpolated(
                        textAnchor = requireNotNull(gson.fromJson(remove("textAnchor").toString(), Anchor::class.java)),
                        textOrientation = remove("textOrientation").asInt,
                        fontSize = remove("fontSize").asFloat,
                        linesCount = remove("lineCount").asInt,
                        layout = requireNotNull(gson.fromJson(remove("layout").toString(), ElementLayout::class.java)),
                        identifier = remove("identifier").asString,
                        font = requireNotNull(gson.fromJson(remove("font").toString(), TextFont::class.java)),
                        colorKey = remove("colorKey").asString,
                        conditions = getAsJsonArray("conditions").map {
                            gson.fromJson(it.toString(), ElementCondition::class.java)
                        },
                        placeholder = requireNotNull(
                            gson.fromJson(remove("placeholder").toString(), LocalizableString::class.java)
                        ),
                        content = requireNotNull(
                            gson.fromJson(remove("content").toString(), ContentTextSlot.Interpolated.Content::class.java)
                        )
                    )
                }
            else -> error("json element with class ${subTypeClass.asString} not supported")
        }
    }

    /**
     * Writes a flat object whose first entry is always "class"; the keys written for each subtype
     * must match the keys that read takes for that subtype, or reading the output fails.
     */
    override fun write(writer: JsonWriter, value: ContentTextSlot) {
        // Taken from the runtime class, so it names the concrete subtype of value and matches the
        // strings that read compares against.
        val className: String = value::class.java.name

        writer.apply {
            beginObject()
            name("class")
            value(className)

            // The four branches match the four subtypes that read accepts, so a new subtype needs
            // a branch here and one in read.
            when (value) {
                is ContentTextSlot.Forced -> {
                    // Primitive fields are written with JsonWriter.value, while model-typed fields
                    // such as textAnchor rely on the serialize extension after their property name
                    // has been emitted.
                    name("textAnchor"); value.textAnchor.serialize()
                    name("textOrientation"); value(value.textOrientation)
                    name("fontSize"); value(value.fontSize)
                    name("lineCount"); value(value.linesCount)
                    name("layout"); value.layout.serialize()
                    name("identifier"); value(value.identifier)
                    name("forcedContent"); value.forcedContent.serialize()
                    name("colorKey"); value(value.colorKey)
                    name("conditions"); value.conditions.serialize()
                }
                is ContentTextSlot.Editable -> {
                    name("textAnchor"); value.textAnchor.serialize()
                    name("textOrientation"); value(value.textOrientation)
                    name("fontSize"); value(value.fontSize)
                    name("lineCount"); value(value.linesCount)
                    name("layout"); value.layout.serialize()
                    name("identifier"); value(value.identifier)
                    name("colorKey"); value(value.colorKey)
                    name("conditions"); value.conditions.serialize()
                    name("placeholder"); value.placeholder.serialize()
                    name("preFilledText"); value(value.preFilledText)
                    name("content"); value.content.serialize()
                    name("availableFonts"); value.availableFonts.serialize()
                }
                is ContentTextSlot.DateText -> {
                    name("textAnchor"); value.textAnchor.serialize()
                    name("textOrientation"); value(value.textOrientation)
                    name("fontSize"); value(value.fontSize)
                    name("lineCount"); value(value.linesCount)
                    name("layout"); value.layout.serialize()
                    name("identifier"); value(value.identifier)
                    name("colorKey"); value(value.colorKey)
                    name("conditions"); value.conditions.serialize()
                    name("font"); value.font.serialize()
                    name("dateDefinition"); value.dateDefinition.serialize()
                    name("order"); value(value.order)
                    name("yearMonth"); value.yearMonth.serialize()
                }
                is ContentTextSlot.Interpolated -> {
                    name("textAnchor"); value.textAnchor.serialize()
                    name("textOrientation"); value(value.textOrientation)
                    name("fontSize"); value(value.fontSize)
                    name("lineCount"); value(value.linesCount)
                    name("layout"); value.layout.serialize()
                    name("identifier"); value(value.identifier)
                    name("colorKey"); value(value.colorKey)
                    name("conditions"); value.conditions.serialize()
                    name("font"); value.font.serialize()
                    name("placeholder"); value.placeholder.serialize()
                    name("content"); value.content.serialize()
                }
            }
            // Closes the object opened at the start; each branch leaves the writer inside that
            // object, so this one endObject balances all four cases.
            endObject()
        }
    }
}
