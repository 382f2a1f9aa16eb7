/*
 * Reads and writes KustomPageDefinition as a JSON object through Moshi's streaming API. Six
 * delegate adapters are built once from the Moshi instance at construction. Strings and Int values
 * share one adapter each, while the four list fields use parameterized List types. fromJson walks
 * the object's names, sends each matched index to its adapter and stores the result in a local,
 * then passes all fourteen locals to the constructor. toJson emits the same fourteen names in
 * declaration order.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomPageDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomPageDefinition>() {
    /**
     * These fourteen names are indexed 0 to 13 in this order, and fromJson's when branches rely on
     * these positions. Adding a name anywhere but the end renumbers every branch after it. For
     * example, "shape_key" is index 7 and feeds shapeKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "elements",
            "presentations", "width_mm", "height_mm", "width_dmm", "height_dmm", "shape_key",
            "rotation_from_page_definition_key", "type", "background_color_keys", "background_color",
            "conditions", "filter_type")

    /**
     * This adapter is shared by all six String fields: key, shape_key,
     * rotation_from_page_definition_key, type, background_color and filter_type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
            "key")

    /**
     * Types.newParameterizedType builds the List<KustomTemplateElement> type, so Moshi returns an
     * adapter for the whole list. Each element is handled by whatever adapter Moshi has for
     * KustomTemplateElement.
     */
    private val elementsAdapter: JsonAdapter<List<KustomTemplateElement>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomTemplateElement::class.java), setOf(), "elements")

    private val presentationsAdapter: JsonAdapter<List<KustomPagePresentationDefinition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomPagePresentationDefinition::class.java), setOf(), "presentations")

    /**
     * This boxed Integer adapter is reused for both _mm and both _dmm dimensions, so each of them
     * can be null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "widthMm")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "backgroundColorKeys")

    private val listOfConditionAdapter: JsonAdapter<List<KustomCondition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            KustomCondition::class.java), setOf(), "conditions")

    override fun toString(): String = "GeneratedJsonAdapter(KustomPageDefinition)"

    /**
     * Worked case: {"key":"p1","width_mm":210,"extra":true} matches index 0 and sets key to "p1",
     * then index 3 and sets widthMm to 210. "extra" gets -1 and is skipped. The other twelve
     * fields stay null, and the object is still built.
     */
    override fun fromJson(reader: JsonReader): KustomPageDefinition {
        var key: String? = null
        var elements: List<KustomTemplateElement>? = null
        var presentations: List<KustomPagePresentationDefinition>? = null
        var widthMm: Int? = null
        var heightMm: Int? = null
        var widthTmm: Int? = null
        var heightTmm: Int? = null
        var shapeKey: String? = null
        var rotationFromPageDefinitionKey: String? = null
        var type: String? = null
        var backgroundColorKeys: List<String>? = null
        var backgroundColor: String? = null
        var conditions: List<KustomCondition>? = null
        var filterType: String? = null

        reader.beginObject()
        // hasNext turns false at the closing brace, and endObject then consumes that brace.
        // Without endObject, the reader would be left positioned inside this object for the
        // caller.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> elements = elementsAdapter.fromJson(reader)
                2 -> presentations = presentationsAdapter.fromJson(reader)
                3 -> widthMm = integerAdapter.fromJson(reader)
                4 -> heightMm = integerAdapter.fromJson(reader)
                5 -> widthTmm = integerAdapter.fromJson(reader)
                6 -> heightTmm = integerAdapter.fromJson(reader)
                7 -> shapeKey = stringAdapter.fromJson(reader)
                8 -> rotationFromPageDefinitionKey = stringAdapter.fromJson(reader)
                9 -> type = stringAdapter.fromJson(reader)
                10 -> backgroundColorKeys = listOfStringAdapter.fromJson(reader)
                11 -> backgroundColor = stringAdapter.fromJson(reader)
                12 -> conditions = listOfConditionAdapter.fromJson(reader)
                13 -> filterType = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name. skipName drops the name, and
                    // skipValue discards its value, including arrays and nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The arguments are positional and must follow the constructor's parameter order, which
        // matches the order of options.
        return KustomPageDefinition(key, elements, presentations, widthMm, heightMm, widthTmm,
                heightTmm, shapeKey, rotationFromPageDefinitionKey, type, backgroundColorKeys,
                backgroundColor, conditions, filterType)
    }

    override fun toJson(writer: JsonWriter, value_: KustomPageDefinition?) {
        // A null top-level value is refused, so callers that need nulls must use the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are repeated here as literals. Each one must match its options string, or the
        // output will not read back into the same fields.
        writer.name("key")
                stringAdapter.toJson(writer, value_.key)
        writer.name("elements")
                elementsAdapter.toJson(writer, value_.elements)
        writer.name("presentations")
                presentationsAdapter.toJson(writer, value_.presentations)
        writer.name("width_mm")
                integerAdapter.toJson(writer, value_.widthMm)
        writer.name("height_mm")
                integerAdapter.toJson(writer, value_.heightMm)
        writer.name("width_dmm")
                integerAdapter.toJson(writer, value_.widthTmm)
        writer.name("height_dmm")
                integerAdapter.toJson(writer, value_.heightTmm)
        writer.name("shape_key")
                stringAdapter.toJson(writer, value_.shapeKey)
        writer.name("rotation_from_page_definition_key")
                stringAdapter.toJson(writer, value_.rotationFromPageDefinitionKey)
        writer.name("type")
                stringAdapter.toJson(writer, value_.type)
        writer.name("background_color_keys")
                listOfStringAdapter.toJson(writer, value_.backgroundColorKeys)
        writer.name("background_color")
                stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("conditions")
                listOfConditionAdapter.toJson(writer, value_.conditions)
        writer.name("filter_type")
                stringAdapter.toJson(writer, value_.filterType)
        writer.endObject()
    }
}
