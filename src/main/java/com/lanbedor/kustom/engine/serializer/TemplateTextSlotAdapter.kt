/*
 * Converts each TemplateTextSlot variant (Forced, Editable, Interpolated, DateText) to and from
 * one flat JSON object whose "class" key holds the runtime class name. write emits that
 * discriminator first, then the variant's own fields: primitives go straight to the JsonWriter and
 * nested values go through GsonProvider.write. read does the reverse. It first buffers the whole
 * object as a tree, takes the discriminator out, and picks the matching branch. Each branch then
 * pulls fields by key and rebuilds the variant. Because both sides derive the discriminator from
 * the Java class name, renaming or moving a variant class leaves previously stored JSON
 * unreadable.
 */
package com.lanbedor.kustom.engine.serializer

import serialization.GsonProvider
import com.lanbedor.kustom.engine.model.dataholders.ElementCondition
import com.lanbedor.kustom.engine.model.dataholders.LocalizableString
import com.lanbedor.kustom.engine.model.dataholders.StaticTextContent
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot.DateText
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot.Editable
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot.Forced
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot.Interpolated
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

object TemplateTextSlotAdapter : TypeAdapter<TemplateTextSlot>() {
    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: TemplateTextSlot) {
        // For a nested variant the Java name uses a dollar sign, e.g. Editable is stored as
        // "com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot$Editable"; read compares
        // against exactly this form.
        val thisClass = value::class.java.name
        writer.beginObject()
        writer.name("class")
        writer.value(thisClass)
        // Each branch writes the same six layout keys plus colorKey and conditions, then its
        // variant-only keys; key order differs between branches, which read tolerates because it
        // looks fields up by name.
        when (value) {
            is Forced -> {
                writer.name("textAnchor")
                GsonProvider.write(writer, value.textAnchor)
                writer.name("textOrientation")
                writer.value(value.textOrientation)
                writer.name("fontSize")
                writer.value(value.fontSize)
                // The JSON key is "lineCount" while the property is linesCount; read uses the same
                // key, so the two must be changed together.
                writer.name("lineCount")
                writer.value(value.linesCount)
                writer.name("layout")
                GsonProvider.write(writer, value.layout)
                writer.name("identifier")
                writer.value(value.identifier)
                // forcedContent is written only for Forced and is read back as StaticTextContent.
                writer.name("forcedContent")
                GsonProvider.write(writer, value.forcedContent)
                writer.name("colorKey")
                writer.value(value.colorKey)
                writer.name("conditions")
                GsonProvider.write(writer, value.conditions)
            }
            is Editable -> {
                writer.name("textAnchor")
                GsonProvider.write(writer, value.textAnchor)
                writer.name("textOrientation")
                writer.value(value.textOrientation)
                writer.name("fontSize")
                writer.value(value.fontSize)
                writer.name("lineCount")
                writer.value(value.linesCount)
                writer.name("layout")
                GsonProvider.write(writer, value.layout)
                writer.name("identifier")
                writer.value(value.identifier)
                writer.name("colorKey")
                writer.value(value.colorKey)
                writer.name("conditions")
                GsonProvider.write(writer, value.conditions)
                writer.name("placeholder")
                GsonProvider.write(writer, value.placeholder)
                writer.name("preFilledText")
                GsonProvider.write(writer, value.preFilledText)
                writer.name("font")
                GsonProvider.write(writer, value.font)
                // availableFonts is the only list besides conditions and exists only for Editable;
                // read rebuilds it element by element as TextFont.
                writer.name("availableFonts")
                GsonProvider.write(writer, value.availableFonts)
            }
            is Interpolated -> {
                writer.name("textAnchor")
                GsonProvider.write(writer, value.textAnchor)
                writer.name("textOrientation")
                writer.value(value.textOrientation)
                writer.name("fontSize")
                writer.value(value.fontSize)
                writer.name("lineCount")
                writer.value(value.linesCount)
                writer.name("layout")
                GsonProvider.write(writer, value.layout)
                writer.name("identifier")
                writer.value(value.identifier)
                writer.name("colorKey")
                writer.value(value.colorKey)
                writer.name("conditions")
                GsonProvider.write(writer, value.conditions)
                writer.name("font")
                GsonProvider.write(writer, value.font)
                writer.name("placeholder")
                GsonProvider.write(writer, value.placeholder)
                // content is read back as Interpolated.Content, so its JSON shape must match that
                // nested type.
                writer.name("content")
                GsonProvider.write(writer, value.content)
            }
            is DateText -> {
                writer.name("textAnchor")
                GsonProvider.write(writer, value.textAnchor)
                writer.name("textOrientation")
                writer.value(value.textOrientation)
                writer.name("fontSize")
                writer.value(value.fontSize)
                writer.name("lineCount")
                writer.value(value.linesCount)
                writer.name("layout")
                GsonProvider.write(writer, value.layout)
                writer.name("identifier")
                writer.value(value.identifier)
                writer.name("colorKey")
                writer.value(value.colorKey)
                writer.name("conditions")
                GsonProvider.write(writer, value.conditions)
                writer.name("font")
                GsonProvider.write(writer, value.font)
                writer.name("dateDefinition")
                GsonProvider.write(writer, value.dateDefinition)
                // order is written as a plain number and read back with asInt.
                writer.name("order")
                writer.value(value.order)
            }
        }
        // Closes the single object opened at the start, so every variant occupies exactly one JSON
        // object in the stream.
        writer.endObject()
    }

    override fun read(reader: JsonReader): TemplateTextSlot {
        // Streams.parse consumes the complete value from the reader before any field is inspected,
        // so the discriminator may appear anywhere in the object; a value that is not an object
        // makes asJsonObject throw.
        val jsonElement = Streams.parse(reader)
        // remove both fetches and deletes the key from the tree; an object without "class" fails
        // here with JsonParseException before any variant is built.
        val clazz = jsonElement.asJsonObject.remove("class") ?: throw JsonParseException("cannot deserialize TemplateTextSlot")
        val clazzName = clazz.asString
        // Matching is on the exact class-name string; any other name, including a variant not
        // listed below, ends in IllegalStateException carrying that name.
        when (clazzName) {
            Editable::class.java.getName() -> {
                val jsonObject = jsonElement.asJsonObject
                // Nested values are turned back into JSON text and parsed with GsonProvider.gson,
                // so that instance's type adapters decide their shape; a stored JSON null parses
                // to null and requireNotNull then throws IllegalArgumentException.
                val textAnchor = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("textAnchor").toString(), Anchor::class.java))
                val textOrientation = jsonObject.remove("textOrientation").asInt
                // fontSize is read with asFloat, while textOrientation, lineCount and order use
                // asInt.
                val fontSize = jsonObject.remove("fontSize").asFloat
                val linesCount = jsonObject.remove("lineCount").asInt
                val identifier = jsonObject.remove("identifier").asString
                val layout = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("layout").toString(), ElementLayout::class.java))
                val placeholder = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("placeholder").toString(), LocalizableString::class.java))
                val preFilledText = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("preFilledText").toString(), LocalizableString::class.java))
                val font = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("font").toString(), TextFont::class.java))
                val colorKey = jsonObject.remove("colorKey").asString
                val conditionJsonArray = jsonObject.getAsJsonArray("conditions")
                // Each condition element is parsed on its own as ElementCondition and the
                // resulting list keeps the array's order; an empty array gives an empty list.
                val conditions = conditionJsonArray.map { GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java) }

                val availableFontsJsonArray = jsonObject.getAsJsonArray("availableFonts")
                val availableFonts = availableFontsJsonArray.map { GsonProvider.gson.fromJson(it.toString(), TextFont::class.java) }

                // Named arguments let the parse order above differ from the constructor order
                // without mixing up fields.
                return Editable(
                    textAnchor = textAnchor,
                    textOrientation = textOrientation,
                    fontSize = fontSize,
                    linesCount = linesCount,
                    identifier = identifier,
                    layout = layout,
                    placeholder = placeholder,
                    preFilledText = preFilledText,
                    font = font,
                    colorKey = colorKey,
                    conditions = conditions,
                    availableFonts = availableFonts
                )
            }
            // Forced has no font field, unlike the other three variants; its text comes from
            // forcedContent.
            Forced::class.java.getName() -> {
                val jsonObject = jsonElement.asJsonObject
                val textAnchor = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("textAnchor").toString(), Anchor::class.java))
                val textOrientation = jsonObject.remove("textOrientation").asInt
                val fontSize = jsonObject.remove("fontSize").asFloat
                val linesCount = jsonObject.remove("lineCount").asInt
                val layout = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("layout").toString(), ElementLayout::class.java))
                val identifier = jsonObject.remove("identifier").asString
                val forcedContent = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("forcedContent").toString(), StaticTextContent::class.java))
                val colorKey = jsonObject.remove("colorKey").asString
                val conditionJsonArray = jsonObject.getAsJsonArray("conditions")
                val conditions = conditionJsonArray.map { GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java) }

                return Forced(
                    textAnchor = textAnchor,
                    textOrientation = textOrientation,
                    fontSize = fontSize,
                    linesCount = linesCount,
                    layout = layout,
                    identifier = identifier,
                    forcedContent = forcedContent,
                    conditions = conditions,
                    colorKey = colorKey
                )
            }
            // Interpolated reads placeholder and content after conditions, the same keys its write
            // branch emits.
            Interpolated::class.java.getName() -> {
                val jsonObject = jsonElement.asJsonObject
                val textAnchor = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("textAnchor").toString(), Anchor::class.java))
                val textOrientation = jsonObject.remove("textOrientation").asInt
                val fontSize = jsonObject.remove("fontSize").asFloat
                val linesCount = jsonObject.remove("lineCount").asInt
                val layout = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("layout").toString(), ElementLayout::class.java))
                val identifier = jsonObject.remove("identifier").asString
                val font = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("font").toString(), TextFont::class.java))
                val colorKey = jsonObject.remove("colorKey").asString
                val conditionJsonArray = jsonObject.getAsJsonArray("conditions")
                val conditions = conditionJsonArray.map { GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java) }
                val placeholder = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("placeholder").toString(), LocalizableString::class.java))
                val content = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("content").toString(), Interpolated.Content::class.java))

                return Interpolated(
                    textAnchor = textAnchor,
                    textOrientation = textOrientation,
                    fontSize = fontSize,
                    linesCount = linesCount,
                    layout = layout,
                    identifier = identifier,
                    font = font,
                    colorKey = colorKey,
                    conditions = conditions,
                    placeholder = placeholder,
                    content = content
                )
            }
            // DateText adds dateDefinition and order on top of the shared keys and has no
            // placeholder.
            DateText::class.java.getName() -> {
                val jsonObject = jsonElement.asJsonObject
                val textAnchor = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("textAnchor").toString(), Anchor::class.java))
                val textOrientation = jsonObject.remove("textOrientation").asInt
                val fontSize = jsonObject.remove("fontSize").asFloat
                val linesCount = jsonObject.remove("lineCount").asInt
                val layout = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("layout").toString(), ElementLayout::class.java))
                val identifier = jsonObject.remove("identifier").asString
                val font = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("font").toString(), TextFont::class.java))
                val colorKey = jsonObject.remove("colorKey").asString
                val conditionJsonArray = jsonObject.getAsJsonArray("conditions")
                val conditions = conditionJsonArray.map { GsonProvider.gson.fromJson(it.toString(), ElementCondition::class.java) }
                val dateDefinition = requireNotNull(GsonProvider.gson.fromJson(jsonObject.remove("dateDefinition").toString(), TemplateDateDefinition::class.java))
                val order = jsonObject.remove("order").asInt

                return DateText(
                    textAnchor = textAnchor,
                    textOrientation = textOrientation,
                    fontSize = fontSize,
                    linesCount = linesCount,
                    layout = layout,
                    identifier = identifier,
                    font = font,
                    colorKey = colorKey,
                    conditions = conditions,
                    dateDefinition = dateDefinition,
                    order = order
                )
            }
            else -> throw IllegalStateException("json element with class $clazzName not supported")
        }
    }
}
