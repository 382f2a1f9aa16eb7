/*
 * Converts a KustomContentPage to and from a JSON object with nine optional keys. selectName maps
 * each key to its index in options, and the when branches in fromJson must follow the same order.
 * Each value goes through one of five adapters obtained from Moshi at construction. Values collect
 * in local variables and the page is built after the closing brace, while toJson writes all nine
 * names in the same order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContentPage>() {

    /**
     * Index 2, background_color_key, fills the colorKey property. Index 8, forced_texts, reuses
     * the editable-texts adapter because both lists hold KustomContentText.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "key", "background_color", "background_color_key", "page_definition_key",
            "editable_pictures", "date_cells", "editable_texts", "date_texts", "forced_texts"
        )

    /**
     * A single nullable String adapter serves key, background_color, background_color_key and
     * page_definition_key.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val editablePicturesAdapter: JsonAdapter<List<KustomContentPicture>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomContentPicture::class.java),
            emptySet(),
            "editablePictures"
        )

    private val dateCellsAdapter: JsonAdapter<List<KustomContentCell>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomContentCell::class.java),
            emptySet(),
            "dateCells"
        )

    private val editableTextsAdapter: JsonAdapter<List<KustomContentText>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomContentText::class.java),
            emptySet(),
            "editableTexts"
        )

    private val dateTextsAdapter: JsonAdapter<List<KustomDateText>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomDateText::class.java),
            emptySet(),
            "dateTexts"
        )

    /**
     * For input {"key":"p1","date_cells":[],"other":1} the result has key "p1" and an empty
     * dateCells list; other is skipped and the remaining seven fields are null. A repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): KustomContentPage {
        var key: String? = null
        var backgroundColor: String? = null
        var backgroundColorKey: String? = null
        var pageDefinitionKey: String? = null
        var editablePictures: List<KustomContentPicture>? = null
        var dateCells: List<KustomContentCell>? = null
        var editableTexts: List<KustomContentText>? = null
        var dateTexts: List<KustomDateText>? = null
        var forcedTexts: List<KustomContentText>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                1 -> backgroundColor = stringAdapter.fromJson(reader)
                2 -> backgroundColorKey = stringAdapter.fromJson(reader)
                3 -> pageDefinitionKey = stringAdapter.fromJson(reader)
                4 -> editablePictures = editablePicturesAdapter.fromJson(reader)
                5 -> dateCells = dateCellsAdapter.fromJson(reader)
                6 -> editableTexts = editableTextsAdapter.fromJson(reader)
                7 -> dateTexts = dateTextsAdapter.fromJson(reader)
                // forced_texts is parsed with editableTextsAdapter, the only adapter here for
                // List<KustomContentText>.
                8 -> forcedTexts = editableTextsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole unknown value, nested structures included, so the
                    // next loop turn starts at a key.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so a reader walking a list of pages continues at
        // the next element.
        reader.endObject()
        return KustomContentPage(
            key = key,
            backgroundColor = backgroundColor,
            colorKey = backgroundColorKey,
            pageDefinitionKey = pageDefinitionKey,
            editablePictures = editablePictures,
            dateCells = dateCells,
            editableTexts = editableTexts,
            dateTexts = dateTexts,
            forcedTexts = forcedTexts
        )
    }

    override fun toJson(writer: JsonWriter, value: KustomContentPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)

        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)

        writer.name("background_color_key")
        stringAdapter.toJson(writer, value.colorKey)

        writer.name("page_definition_key")
        stringAdapter.toJson(writer, value.pageDefinitionKey)

        writer.name("editable_pictures")
        editablePicturesAdapter.toJson(writer, value.editablePictures)

        writer.name("date_cells")
        dateCellsAdapter.toJson(writer, value.dateCells)

        writer.name("editable_texts")
        editableTextsAdapter.toJson(writer, value.editableTexts)

        writer.name("date_texts")
        dateTextsAdapter.toJson(writer, value.dateTexts)

        writer.name("forced_texts")
        // Written with the same adapter used to read it, so forced texts round-trip in the same
        // shape as editable texts.
        editableTextsAdapter.toJson(writer, value.forcedTexts)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "KustomContentPage" + ")"
}
