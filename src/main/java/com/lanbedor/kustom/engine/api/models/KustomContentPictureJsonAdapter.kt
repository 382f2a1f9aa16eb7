/*
 * Reads and writes KustomContentPicture as a JSON object with four snake_case keys, each required
 * and non-null. fromJson walks the keys once, matching each by index against options, and holds
 * values in local variables. It builds the object only after endObject, so an absent key is
 * reported at the end. toJson writes the four keys in the order of options. One string adapter
 * serves the three string fields, and the nested cropping object goes to the adapter Moshi
 * supplies for KustomCropping.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KustomContentPictureJsonAdapter(moshi: Moshi) : JsonAdapter<KustomContentPicture>() {
    /**
     * Order matters: selectName returns the position of the matched name in this list, so index 0
     * is editable_picture_key and 3 is filter_tag, matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "editable_picture_key",
        "selection_photo_key",
        "cropping",
        "filter_tag")
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "editablePictureKey")

    /**
     * Delegates the nested cropping object to whatever adapter Moshi resolves for KustomCropping.
     */
    private val croppingAdapter = moshi.adapter<KustomCropping>(KustomCropping::class.java,
        emptySet(), "cropping")

    @Suppress("NON_NULL_TYPE_ASSERTION")
    override fun fromJson(reader: JsonReader): KustomContentPicture {
        reader.beginObject()
        var editablePictureKey: String? = null
        var selectionPhotoKey: String? = null
        var cropping: KustomCropping? = null
        var filterTag: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given twice keeps its last value. A null from the adapter throws at
                    // once, whereas an absent key is caught only after the loop.
                    editablePictureKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editablePictureKey",
                        "editable_picture_key", reader)
                }
                1 -> {
                    selectionPhotoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectionPhotoKey",
                        "selection_photo_key", reader)
                }
                2 -> {
                    cropping = croppingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropping",
                        "cropping", reader)
                }
                3 -> {
                    filterTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterTag",
                        "filter_tag", reader)
                }
            }
        }
        reader.endObject()
        // Each elvis turns a key never seen into a missing-property error, checked left to right
        // in constructor order, so with two keys absent the error names the first of them.
        return KustomContentPicture(editablePictureKey ?: throw Util.missingProperty("editablePictureKey",
            "editable_picture_key", reader), selectionPhotoKey ?: throw Util.missingProperty("selectionPhotoKey",
            "selection_photo_key", reader), cropping ?: throw Util.missingProperty("cropping",
            "cropping", reader), filterTag ?: throw Util.missingProperty("filterTag",
            "filter_tag", reader))
    }

    override fun toJson(writer: JsonWriter, value_: KustomContentPicture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editable_picture_key")
        stringAdapter.toJson(writer, value_.editablePictureKey)
        writer.name("selection_photo_key")
        stringAdapter.toJson(writer, value_.selectionPhotoKey)
        writer.name("cropping")
        croppingAdapter.toJson(writer, value_.cropping)
        writer.name("filter_tag")
        stringAdapter.toJson(writer, value_.filterTag)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is the exact length: 21 for the prefix, 20 for the type name and 1 for the
        // parenthesis.
        return (StringBuilder(42).append("GeneratedJsonAdapter(").append("KustomContentPicture")
            .append(')').toString())
    }
}
