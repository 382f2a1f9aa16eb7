/*
 * Converts KustomTemplatesDefinition to and from a JSON object with Moshi, pairing each of twelve
 * snake_case JSON keys with one constructor property. Reading walks the object's names once and
 * matches each against options. It hands each value to the matching delegate adapter and keeps the
 * result in a local slot, then builds the object from all slots at the end. Writing emits the same
 * twelve keys in a fixed order through the same delegates, which are resolved once from the Moshi
 * instance given to the constructor. Every property is optional: absent keys and JSON nulls just
 * leave a property null, and unknown keys are skipped.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomTemplatesDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<KustomTemplatesDefinition>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on it, so reordering or inserting names means renumbering those branches; e.g.
     * "page_mode" is index 10, read into obj10 and passed as pageMode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("definition_version", "template_type",
            "asset_definitions", "shape_definitions", "font_definitions", "presentation_definitions",
            "option_definitions", "page_definitions", "color_definitions", "content_page_configuration",
            "page_mode", "min_dpi")

    /**
     * Uses the boxed Integer type so the adapter can yield null; it is shared by
     * definition_version and min_dpi.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "definitionVersion")

    /**
     * Shared by template_type, which fills custoType, and page_mode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "custoType")

    /**
     * The element type is built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<KustomAssetDefinition> rather than a raw List; the list adapters below follow the same
     * pattern.
     */
    private val nullableListOfKustomAssetDefinitionAdapter: JsonAdapter<List<KustomAssetDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomAssetDefinition::class.java), emptySet(), "assetDefinitions")

    private val nullableListOfKustomShapeDefinitionAdapter: JsonAdapter<List<KustomShapeDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomShapeDefinition::class.java), emptySet(), "shapeDefinitions")

    private val nullableListOfKustomFontDefinitionAdapter: JsonAdapter<List<KustomFontDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomFontDefinition::class.java), emptySet(), "fontDefinitions")

    private val nullableListOfKustomPresentationDefinitionAdapter:
            JsonAdapter<List<KustomPresentationDefinition>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomPresentationDefinition::class.java), emptySet(), "presentationDefinitions")

    private val nullableListOfKustomOptionDefinitionAdapter: JsonAdapter<List<KustomOptionDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomOptionDefinition::class.java), emptySet(), "optionDefinitions")

    private val nullableListOfKustomPageDefinitionAdapter: JsonAdapter<List<KustomPageDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomPageDefinition::class.java), emptySet(), "pageDefinitions")

    private val nullableListOfNullableKustomColorDefinitionAdapter: JsonAdapter<List<KustomColorDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomColorDefinition::class.java), emptySet(), "colorDefinitions")

    private val nullableKustomContentPageConfigurationAdapter: JsonAdapter<KustomContentPageConfiguration?> =
            moshi.adapter(KustomContentPageConfiguration::class.java, emptySet(),
            "contentPageConfiguration")

    /**
     * The reader must sit at the start of a JSON object. Even {} yields an object with every
     * property null, so this never returns null itself; errors in nested values come from the
     * delegate adapters.
     */
    override fun fromJson(reader: JsonReader): KustomTemplatesDefinition? {
        // One slot per options index, left null until that key is seen.
        var obj0: Int? = null
        var obj1: String? = null
        var obj2: List<KustomAssetDefinition>? = null
        var obj3: List<KustomShapeDefinition>? = null
        var obj4: List<KustomFontDefinition>? = null
        var obj5: List<KustomPresentationDefinition>? = null
        var obj6: List<KustomOptionDefinition>? = null
        var obj7: List<KustomPageDefinition>? = null
        var obj8: List<KustomColorDefinition>? = null
        var obj9: KustomContentPageConfiguration? = null
        var obj10: String? = null
        var obj11: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name; on -1 it leaves the name in place, which
            // is why the unknown branch calls skipName before skipValue.
            when (reader.selectName(this.options)) {
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier slot, so the last occurrence wins, and an
                // explicit JSON null stores null just as a missing key does.
                0 -> obj0 = this.nullableIntAdapter.fromJson(reader)
                1 -> obj1 = this.nullableStringAdapter.fromJson(reader)
                2 -> obj2 = this.nullableListOfKustomAssetDefinitionAdapter.fromJson(reader)
                3 -> obj3 = this.nullableListOfKustomShapeDefinitionAdapter.fromJson(reader)
                4 -> obj4 = this.nullableListOfKustomFontDefinitionAdapter.fromJson(reader)
                5 -> obj5 = this.nullableListOfKustomPresentationDefinitionAdapter.fromJson(reader)
                6 -> obj6 = this.nullableListOfKustomOptionDefinitionAdapter.fromJson(reader)
                7 -> obj7 = this.nullableListOfKustomPageDefinitionAdapter.fromJson(reader)
                8 -> obj8 = this.nullableListOfNullableKustomColorDefinitionAdapter.fromJson(reader)
                9 -> obj9 = this.nullableKustomContentPageConfigurationAdapter.fromJson(reader)
                10 -> obj10 = this.nullableStringAdapter.fromJson(reader)
                11 -> obj11 = this.nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // The JSON key template_type lands in custoType here, matching index 1 in options.
        return KustomTemplatesDefinition(definitionVersion = obj0, custoType = obj1, assetDefinitions =
                obj2, shapeDefinitions = obj3, fontDefinitions = obj4, presentationDefinitions =
                obj5, optionDefinitions = obj6, pageDefinitions = obj7, colorDefinitions =
                obj8, contentPageConfiguration = obj9, pageMode = obj10, minDpi = obj11)
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need null must wrap
     * the adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: KustomTemplatesDefinition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve names are written even when a property is null; whether a null entry appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("definition_version")
        this.nullableIntAdapter.toJson(writer, value.definitionVersion)
        writer.name("template_type")
        this.nullableStringAdapter.toJson(writer, value.custoType)
        writer.name("asset_definitions")
        this.nullableListOfKustomAssetDefinitionAdapter.toJson(writer, value.assetDefinitions)
        writer.name("shape_definitions")
        this.nullableListOfKustomShapeDefinitionAdapter.toJson(writer, value.shapeDefinitions)
        writer.name("font_definitions")
        this.nullableListOfKustomFontDefinitionAdapter.toJson(writer, value.fontDefinitions)
        writer.name("presentation_definitions")
        this.nullableListOfKustomPresentationDefinitionAdapter.toJson(writer,
                value.presentationDefinitions)
        writer.name("option_definitions")
        this.nullableListOfKustomOptionDefinitionAdapter.toJson(writer, value.optionDefinitions)
        writer.name("page_definitions")
        this.nullableListOfKustomPageDefinitionAdapter.toJson(writer, value.pageDefinitions)
        writer.name("color_definitions")
        this.nullableListOfNullableKustomColorDefinitionAdapter.toJson(writer, value.colorDefinitions)
        writer.name("content_page_configuration")
        this.nullableKustomContentPageConfigurationAdapter.toJson(writer,
                value.contentPageConfiguration)
        writer.name("page_mode")
        this.nullableStringAdapter.toJson(writer, value.pageMode)
        writer.name("min_dpi")
        this.nullableIntAdapter.toJson(writer, value.minDpi)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KustomTemplatesDefinition)"
    }
}
