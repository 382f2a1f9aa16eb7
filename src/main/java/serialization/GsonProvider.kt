package serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonWriter
import com.lanbedor.kustom.engine.model.dataholders.ContentDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentPicture
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.Shape
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplatePicture
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot
import com.lanbedor.kustom.engine.serializer.ContentDateDefinitionAdapter
import com.lanbedor.kustom.engine.serializer.ContentPictureAdapter
import com.lanbedor.kustom.engine.serializer.ContentTextSlotAdapter
import com.lanbedor.kustom.engine.serializer.OptionCategoryAdapter
import com.lanbedor.kustom.engine.serializer.PhotoSlotAdapter
import com.lanbedor.kustom.engine.serializer.ShapeAdapter
import com.lanbedor.kustom.engine.serializer.TemplateDateDefinitionAdapter
import com.lanbedor.kustom.engine.serializer.TemplatePictureAdapter
import com.lanbedor.kustom.engine.serializer.TemplateTextSlotAdapter
import com.lanbedor.kustom.engine.serializer.YearMonthAdapter
import com.lanbedor.kustom.model.dataholders.OptionCategory
import java.time.YearMonth

/**
 * The one Gson that reads and writes customizations (contents, templates, history states): the
 * kustom adapters handle the polymorphic and java.time values, every other class goes through
 * Gson's reflection. Nulls are left out of the JSON, except the nested values written with [write].
 */
object GsonProvider {
    val gson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(PhotoSlot::class.java, PhotoSlotAdapter.nullSafe())
        .registerTypeHierarchyAdapter(ContentTextSlot::class.java, ContentTextSlotAdapter.nullSafe())
        .registerTypeHierarchyAdapter(TemplateTextSlot::class.java, TemplateTextSlotAdapter.nullSafe())
        .registerTypeHierarchyAdapter(ContentDateDefinition::class.java, ContentDateDefinitionAdapter.nullSafe())
        .registerTypeHierarchyAdapter(TemplateDateDefinition::class.java, TemplateDateDefinitionAdapter.nullSafe())
        .registerTypeHierarchyAdapter(ContentPicture::class.java, ContentPictureAdapter.nullSafe())
        .registerTypeHierarchyAdapter(TemplatePicture::class.java, TemplatePictureAdapter.nullSafe())
        .registerTypeAdapter(Shape::class.java, ShapeAdapter.nullSafe())
        .registerTypeAdapter(OptionCategory::class.java, OptionCategoryAdapter.nullSafe())
        .registerTypeAdapter(YearMonth::class.java, YearMonthAdapter)
        .create()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    fun encode(value: Any?): String = toJson(value)

    fun <T> decode(json: String, type: Class<T>): T = fromJson(json, type)

    /**
     * Writes [value] at the writer's current position, with the adapter of its runtime class. A null
     * is written as JSON null even though the writer leaves nulls out: the adapters' readers read
     * nested values (an empty slot's content) back with remove(name).toString().
     */
    fun write(writer: JsonWriter, value: Any?) {
        if (value != null) return gson.toJson(value, value.javaClass, writer)
        val nulls = writer.serializeNulls
        writer.serializeNulls = true
        writer.nullValue()
        writer.serializeNulls = nulls
    }

    fun writeJson(writer: JsonWriter, value: Any?) = write(writer, value)

    fun attrs(writer: JsonWriter, value: Any?) = write(writer, value)
}

val gson: Gson
    get() = GsonProvider.gson

fun serialize(value: Any?): String = GsonProvider.toJson(value)

fun <T> deserialize(json: String, type: Class<T>): T = GsonProvider.fromJson(json, type)

/** Writes this value into the JSON writer in scope. */
context(writer: JsonWriter)
fun Any?.serialize() = GsonProvider.write(writer, this)
