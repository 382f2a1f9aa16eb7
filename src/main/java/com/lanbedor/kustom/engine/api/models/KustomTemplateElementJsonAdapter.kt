/*
 * Converts KustomTemplateElement to and from JSON by hand, in the form of a Moshi codegen adapter.
 * The constructor gets one delegate adapter per value type from Moshi. fromJson matches each key
 * against the options table, stores the decoded value in a local, and builds the element from
 * those locals at the end. toJson writes the 29 keys back in a fixed order through the same
 * delegates. The options table, the when branches, the constructor call and the write sequence
 * must stay in step whenever a field changes.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi is used only to resolve the delegates at construction and is not kept afterwards. The
 * adapter holds no per-call state, so one instance can serve every read and write.
 */
internal class KustomTemplateElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomTemplateElement>() {

    /**
     * selectName returns a name's position in this list, which gives the numbers 0 to 28 in
     * fromJson. For example, "anchor_page" is eighth and arrives as 7, so inserting a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key", "width_dmm", "height_dmm", "elements", "type", "x_dmm", "y_dmm",
        "anchor_page", "anchor_element", "anchor_self", "shape_key", "apparent_shape_key",
        "text_align", "text_orientation", "font_size_dmm", "line_height_dmm", "color",
        "placeholder", "forced_content", "pre_filled_text", "interpolated_content",
        "asset_key", "z_index", "font_key", "conditions", "font_color_key",
        "date_definition_key", "order", "content_type"
    )

    /**
     * One string delegate serves every String field. The trailing name is only what Moshi reports
     * if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")
    /**
     * Uses the boxed Integer type so that a JSON null decodes to null. A number with a fraction or
     * outside Int range makes Moshi throw instead of truncating it.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "widthTmm")
    /**
     * Moshi resolves the element type of this list back to an adapter for KustomTemplateElement,
     * which is how nested elements recurse.
     */
    private val elementsAdapter: JsonAdapter<List<KustomTemplateElement>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomTemplateElement::class.java),
            emptySet(),
            "elements"
        )
    /**
     * Shared by the three anchor lists and textAlign.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "anchorPage"
        )
    private val placeholderAdapter: JsonAdapter<List<KustomContentTextPlaceholder>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomContentTextPlaceholder::class.java),
            emptySet(),
            "placeholder"
        )
    private val conditionsAdapter: JsonAdapter<List<KustomCondition>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomCondition::class.java),
            emptySet(),
            "conditions"
        )

    /**
     * A missing key stays null. A repeated key keeps its last value, because each branch just
     * assigns. The element is built only after the closing brace, so a failure partway through
     * throws and yields no partial object.
     */
    override fun fromJson(reader: JsonReader): KustomTemplateElement {
        // Throws if the next token is not an object, including a JSON null, because this adapter
        // is not null-safe by itself.
        reader.beginObject()
        // positional: key, widthTmm, heightTmm, elements, type, xTmm, yTmm, anchorPage, anchorElement,
        //             anchorSelf, shapeKey, apparentShapeKey, textAlign, textOrientation, fontSizeTmm,
        //             lineHeightTmm, color, placeholder, forcedContent, preFilledText, interpolatedContent,
        //             assetKey, zIndex, fontKey, conditions, fontColorKey, dateDefinitionKey, order, contentType
        var key: String? = null
        var widthTmm: Int? = null
        var heightTmm: Int? = null
        var elements: List<KustomTemplateElement>? = null
        var type: String? = null
        var xTmm: Int? = null
        var yTmm: Int? = null
        var anchorPage: List<String>? = null
        var anchorElement: List<String>? = null
        var anchorSelf: List<String>? = null
        var shapeKey: String? = null
        var apparentShapeKey: String? = null
        var textAlign: List<String>? = null
        var textOrientation: Int? = null
        var fontSizeTmm: Int? = null
        var lineHeightTmm: Int? = null
        var color: String? = null
        var placeholder: List<KustomContentTextPlaceholder>? = null
        var forcedContent: List<KustomContentTextPlaceholder>? = null
        var preFilledText: List<KustomContentTextPlaceholder>? = null
        var interpolatedContent: String? = null
        var assetKey: String? = null
        var zIndex: Int? = null
        var fontKey: String? = null
        var conditions: List<KustomCondition>? = null
        var fontColorKey: String? = null
        var dateDefinitionKey: String? = null
        var order: Int? = null
        var contentType: String? = null

        // Names missing from options give -1, and then both the name and its whole value are
        // skipped, so unknown keys are ignored rather than rejected.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> widthTmm = intAdapter.fromJson(reader)
                2 -> heightTmm = intAdapter.fromJson(reader)
                3 -> elements = elementsAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                5 -> xTmm = intAdapter.fromJson(reader)
                6 -> yTmm = intAdapter.fromJson(reader)
                7 -> anchorPage = stringListAdapter.fromJson(reader)
                8 -> anchorElement = stringListAdapter.fromJson(reader)
                9 -> anchorSelf = stringListAdapter.fromJson(reader)
                10 -> shapeKey = stringAdapter.fromJson(reader)
                11 -> apparentShapeKey = stringAdapter.fromJson(reader)
                12 -> textAlign = stringListAdapter.fromJson(reader)
                13 -> textOrientation = intAdapter.fromJson(reader)
                14 -> fontSizeTmm = intAdapter.fromJson(reader)
                15 -> lineHeightTmm = intAdapter.fromJson(reader)
                16 -> color = stringAdapter.fromJson(reader)
                17 -> placeholder = placeholderAdapter.fromJson(reader)
                18 -> forcedContent = placeholderAdapter.fromJson(reader)
                19 -> preFilledText = placeholderAdapter.fromJson(reader)
                20 -> interpolatedContent = stringAdapter.fromJson(reader)
                21 -> assetKey = stringAdapter.fromJson(reader)
                22 -> zIndex = intAdapter.fromJson(reader)
                23 -> fontKey = stringAdapter.fromJson(reader)
                24 -> conditions = conditionsAdapter.fromJson(reader)
                25 -> fontColorKey = stringAdapter.fromJson(reader)
                26 -> dateDefinitionKey = stringAdapter.fromJson(reader)
                27 -> order = intAdapter.fromJson(reader)
                28 -> contentType = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace, leaving the reader after this object, where the enclosing
        // list adapter expects to find the next sibling.
        reader.endObject()
        // The arguments are passed by position and must match the data class order. Two
        // neighbouring fields of the same type swapped here would still compile and silently mix
        // values.
        return KustomTemplateElement(
            key, widthTmm, heightTmm, elements, type, xTmm, yTmm,
            anchorPage, anchorElement, anchorSelf, shapeKey, apparentShapeKey,
            textAlign, textOrientation, fontSizeTmm, lineHeightTmm, color,
            placeholder, forcedContent, preFilledText, interpolatedContent,
            assetKey, zIndex, fontKey, conditions, fontColorKey, dateDefinitionKey,
            order, contentType
        )
    }

    /**
     * Writes all 29 names in options order, each through the same delegate used for reading, so
     * every written key is one that fromJson recognises. Null properties are passed to the
     * delegates as null, and whether such a name appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: KustomTemplateElement?) {
        // Fails before any token is written, so the writer is untouched when the element itself is
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value_.key)
        writer.name("width_dmm"); intAdapter.toJson(writer, value_.widthTmm)
        writer.name("height_dmm"); intAdapter.toJson(writer, value_.heightTmm)
        writer.name("elements"); elementsAdapter.toJson(writer, value_.elements)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("x_dmm"); intAdapter.toJson(writer, value_.xTmm)
        writer.name("y_dmm"); intAdapter.toJson(writer, value_.yTmm)
        writer.name("anchor_page"); stringListAdapter.toJson(writer, value_.anchorPage)
        writer.name("anchor_element"); stringListAdapter.toJson(writer, value_.anchorElement)
        writer.name("anchor_self"); stringListAdapter.toJson(writer, value_.anchorSelf)
        writer.name("shape_key"); stringAdapter.toJson(writer, value_.shapeKey)
        writer.name("apparent_shape_key"); stringAdapter.toJson(writer, value_.apparentShapeKey)
        writer.name("text_align"); stringListAdapter.toJson(writer, value_.textAlign)
        writer.name("text_orientation"); intAdapter.toJson(writer, value_.textOrientation)
        writer.name("font_size_dmm"); intAdapter.toJson(writer, value_.fontSizeTmm)
        writer.name("line_height_dmm"); intAdapter.toJson(writer, value_.lineHeightTmm)
        writer.name("color"); stringAdapter.toJson(writer, value_.color)
        writer.name("placeholder"); placeholderAdapter.toJson(writer, value_.placeholder)
        writer.name("forced_content"); placeholderAdapter.toJson(writer, value_.forcedContent)
        writer.name("pre_filled_text"); placeholderAdapter.toJson(writer, value_.preFilledText)
        writer.name("interpolated_content"); stringAdapter.toJson(writer, value_.interpolatedContent)
        writer.name("asset_key"); stringAdapter.toJson(writer, value_.assetKey)
        writer.name("z_index"); intAdapter.toJson(writer, value_.zIndex)
        writer.name("font_key"); stringAdapter.toJson(writer, value_.fontKey)
        writer.name("conditions"); conditionsAdapter.toJson(writer, value_.conditions)
        writer.name("font_color_key"); stringAdapter.toJson(writer, value_.fontColorKey)
        writer.name("date_definition_key"); stringAdapter.toJson(writer, value_.dateDefinitionKey)
        writer.name("order"); intAdapter.toJson(writer, value_.order)
        writer.name("content_type"); stringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    /**
     * Moshi shows this text in error and debug output to identify the adapter.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${"KustomTemplateElement"})"
}
