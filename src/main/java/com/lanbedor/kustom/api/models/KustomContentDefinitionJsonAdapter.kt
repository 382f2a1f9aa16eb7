/*
 * Converts between a JSON object and a KustomContentDefinition with seven optional fields of three
 * kinds: strings, a boxed integer, and three lists of nested models. fromJson makes one pass over
 * the object, maps each recognised name to its index in the options table, and hands the value to
 * the matching child adapter. Unknown names are skipped, and any field that is absent or JSON null
 * stays null. toJson writes every field under its JSON name in declaration order and passes nulls
 * on to the child adapters.
 */
package com.lanbedor.kustom.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KustomContentDefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KustomContentDefinition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "definition_version",
        "pages", "template_type", "selection_photos", "print_quantities", "book_title")

    /**
     * One String adapter serves locale, template_type and book_title, since all three are read and
     * written the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locale")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, whose Moshi adapter accepts JSON
     * null and yields null, matching the nullable definitionVersion.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "definitionVersion")

    /**
     * Each list adapter is keyed by a parameterized List type so Moshi can find the adapter for
     * the element model. The lists are read from JSON arrays.
     */
    private val pagesAdapter: JsonAdapter<List<KustomContentPage>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KustomContentPage::class.java), emptySet(), "pages")

    private val selectionPhotosAdapter: JsonAdapter<List<KustomFotomPicture>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KustomFotomPicture::class.java), emptySet(), "selectionPhotos")

    private val printQuantitiesAdapter: JsonAdapter<List<KustomPrintQuantity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KustomPrintQuantity::class.java), emptySet(), "printQuantities")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("KustomContentDefinition").append(')')
    }

    override fun fromJson(reader: JsonReader): KustomContentDefinition {
        reader.beginObject()
        var locale: String? = null
        var definitionVersion: Int? = null
        var pages: List<KustomContentPage>? = null
        var templateType: String? = null
        var selectionPhotos: List<KustomFotomPicture>? = null
        var printQuantities: List<KustomPrintQuantity>? = null
        var bookTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    locale = stringAdapter.fromJson(reader)
                // A whole number such as "definition_version": 3 gives 3, while a fractional value
                // like 3.5 makes the Integer adapter throw rather than round.
                1 ->
                    definitionVersion = integerAdapter.fromJson(reader)
                2 ->
                    pages = pagesAdapter.fromJson(reader)
                3 ->
                    templateType = stringAdapter.fromJson(reader)
                4 ->
                    selectionPhotos = selectionPhotosAdapter.fromJson(reader)
                5 ->
                    printQuantities = printQuantitiesAdapter.fromJson(reader)
                6 ->
                    bookTitle = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a definition whose seven properties
        // are all null.
        return KustomContentDefinition(
            locale = locale,
            definitionVersion = definitionVersion,
            pages = pages,
            templateType = templateType,
            selectionPhotos = selectionPhotos,
            printQuantities = printQuantities,
            bookTitle = bookTitle
        )
    }

    override fun toJson(writer: JsonWriter, value: KustomContentDefinition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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
        writer.name("book_title")
        stringAdapter.toJson(writer, value.bookTitle)
        writer.endObject()
    }
}
