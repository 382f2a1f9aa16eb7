/*
 * Converts a KustomContentDefinition to and from a JSON object whose snake_case keys are all
 * optional. Moshi supplies one adapter per value type when the adapter is built. The options table
 * lists the JSON names in the index order that the when branches of fromJson expect, so reordering
 * one without the other assigns values to the wrong fields. Reading fills local nullable variables
 * and builds the object after the closing brace; writing emits the same ten names in that fixed
 * order.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContentDefinition>() {

    /**
     * The position of each name here is the index selectName returns. "title_font_key" at index 7
     * fills the titleFont property, so the JSON name and the Kotlin name differ.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "locale", "definition_version", "pages", "template_type", "selection_photos",
            "print_quantities", "title", "title_font_key", "starting_date", "date_title"
        )

    /**
     * One String adapter is shared by all six text fields, including starting_date and date_title,
     * which stay unparsed strings. The last argument is the field name Moshi puts in its error
     * message if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locale")

    /**
     * Asking for the boxed Integer type gets Moshi's null-tolerant int adapter, so a JSON null
     * gives a null definitionVersion instead of an exception.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "definitionVersion")

    private val pagesAdapter: JsonAdapter<List<KustomContentPage>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomContentPage::class.java),
            emptySet(),
            "pages"
        )

    private val selectionPhotosAdapter: JsonAdapter<List<KustomFotomPicture>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomFotomPicture::class.java),
            emptySet(),
            "selectionPhotos"
        )

    private val printQuantitiesAdapter: JsonAdapter<List<KustomPrintQuantity>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, KustomPrintQuantity::class.java),
            emptySet(),
            "printQuantities"
        )

    /**
     * A key that appears twice keeps its last value, and a key that never appears leaves its
     * variable null. For example, {"title":"A","x":[1],"title":"B"} yields title "B", skips x and
     * leaves the other nine fields null.
     */
    override fun fromJson(reader: JsonReader): KustomContentDefinition {
        var locale: String? = null
        var definitionVersion: Int? = null
        var pages: List<KustomContentPage>? = null
        var templateType: String? = null
        var selectionPhotos: List<KustomFotomPicture>? = null
        var printQuantities: List<KustomPrintQuantity>? = null
        var title: String? = null
        var titleFont: String? = null
        var startingDate: String? = null
        var dateTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locale = stringAdapter.fromJson(reader)
                1 -> definitionVersion = integerAdapter.fromJson(reader)
                2 -> pages = pagesAdapter.fromJson(reader)
                3 -> templateType = stringAdapter.fromJson(reader)
                4 -> selectionPhotos = selectionPhotosAdapter.fromJson(reader)
                5 -> printQuantities = printQuantitiesAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader)
                7 -> titleFont = stringAdapter.fromJson(reader)
                8 -> startingDate = stringAdapter.fromJson(reader)
                9 -> dateTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, nested arrays and objects included, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KustomContentDefinition(
            locale = locale,
            definitionVersion = definitionVersion,
            pages = pages,
            templateType = templateType,
            selectionPhotos = selectionPhotos,
            printQuantities = printQuantities,
            title = title,
            titleFont = titleFont,
            startingDate = startingDate,
            dateTitle = dateTitle
        )
    }

    /**
     * Every property is written under its name even when it is null. Moshi's writer drops a name
     * followed by a null value unless serializeNulls is on, so null fields appear in the output
     * only in that mode.
     */
    override fun toJson(writer: JsonWriter, value: KustomContentDefinition?) {
        // A null top-level value is rejected, so callers that may pass null must use the nullSafe
        // wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)

        writer.name("definition_version")
        integerAdapter.toJson(writer, value.definitionVersion)

        writer.name("pages")
        pagesAdapter.toJson(writer, value.pages)

        writer.name("template_type")
        stringAdapter.toJson(writer, value.templateType)

        writer.name("selection_photos")
        selectionPhotosAdapter.toJson(writer, value.selectionPhotos)

        writer.name("print_quantities")
        printQuantitiesAdapter.toJson(writer, value.printQuantities)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("title_font_key")
        stringAdapter.toJson(writer, value.titleFont)

        writer.name("starting_date")
        stringAdapter.toJson(writer, value.startingDate)

        writer.name("date_title")
        stringAdapter.toJson(writer, value.dateTitle)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "KustomContentDefinition" + ")"
}
