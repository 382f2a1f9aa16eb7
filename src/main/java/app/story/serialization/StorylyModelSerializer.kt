/*
 * Converts the stories feed's JSON trees to and from its Kotlin models. deserialize and serialize
 * take the Json instance from the decoder or encoder and hand the tree to read or write. read
 * follows the kind number, and its readers nest: data holds groups, a group holds stories and a
 * style, and a story holds layers in its media and in its conditions. write instead goes by the
 * value's runtime class, so any instance can write every model. Absent or null fields fall back to
 * defaults through the typed getters at the bottom, but a group, story or layer without an "id"
 * throws through !!.
 */
package app.story.serialization

import app.storyly.layer.AdLayerItem
import app.storyly.layer.BaseLayer
import app.storyly.layer.CountdownLayer
import app.storyly.layer.GenericLayerItem
import app.storyly.layer.ImageLayerItem
import app.storyly.layer.MediaItem2
import app.storyly.layer.StorylyData
import app.storyly.layer.StorylyGroupItem
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.StorylyItem
import app.storyly.layer.StorylyLayerCtaItem
import app.storyly.layer.StorylyLayerItem
import app.storyly.layer.StorylyLayerLinkItem
import app.storyly.layer.StorylyLayerTextItem
import app.storyly.layer.StorylyLayerVideoItem
import app.storyly.layer.StorylyNudgeSettings
import app.storyly.layer.StorylyProductListLayer
import app.storyly.layer.StorylyStyle
import app.storyly.layer.StorylyTextLayer
import app.storyly.layer.PollLayerItem
import app.storyly.layer.ProductLayerItem
import app.storyly.layer.PromoCodeLayerItem
import app.storyly.layer.QuizLayerItem
import app.storyly.layer.ShapeLayerItem
import app.storyly.layer.TwoOptionLayerItem
import app.storyly.layer.VideoLayer
import app.tracking.MomentsAnalytic
import app.tracking.MomentsUserEntry
import com.appsamurai.storyly.ShareType
import com.appsamurai.storyly.StoryGroupAnimation
import com.appsamurai.storyly.StoryGroupType
import com.appsamurai.storyly.StoryType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The stories endpoint's models, read from and written to JSON by hand (the wire keys are
 * snake_case; a layer's own fields sit beside its common ones in one object and are read by the
 * layer class's generated serializer, chosen by "type"). [kind] picks the model:
 * 0 [StorylyGroupItem], 1 [StorylyLayerItem], 2 [StorylyItem], 9 [StorylyStyle], 11 [StorylyData].
 * Works with the Json format only.
 */
class StorylyModelSerializer() : KSerializer<Any> {
    /** The annotation's default: the layer item, the one model that names no kind of its own. */
    private var kind = LAYER

    /**
     * Sets only which model read builds; write ignores it.
     */
    constructor(kind: Int) : this() {
        this.kind = kind
    }

    /**
     * The value travels as a JSON tree, so the descriptor is the one kotlinx uses for JsonElement.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): Any {
        // The Json instance is kept so that nested parts (nudge, stats, layer fields) decode with
        // the same configuration as the outer document.
        val json = (decoder as? JsonDecoder)?.json ?: throw SerializationException("Stories models are read from JSON only")
        // jsonObject throws if the top element is an array or a primitive.
        return read(json, decoder.decodeJsonElement().jsonObject)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val json = (encoder as? JsonEncoder)?.json ?: throw SerializationException("Stories models are written as JSON only")
        encoder.encodeJsonElement(write(json, value))
    }

    /**
     * For DATA, "header" and "style" stay raw JsonObjects, and each metadata value becomes its
     * string content; a metadata value that is an object or array makes jsonPrimitive throw.
     */
    private fun read(json: Json, o: JsonObject): Any = when (kind) {
        GROUP -> readGroup(json, o)
        LAYER -> readLayer(json, o)
        STORY -> readStory(json, o)
        STYLE -> readStyle(o)
        DATA -> StorylyData(
            o["story_groups"]?.jsonArray?.map { readGroup(json, it.jsonObject) } ?: emptyList(),
            o["header"] as? JsonObject,
            o["style"] as? JsonObject,
            (o["metadata"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content },
            (o["group_style"] as? JsonObject)?.let { readStyle(it) },
            (o["nudge"] as? JsonObject)?.let { json.decodeFromJsonElement(StorylyNudgeSettings.serializer(), it) },
        )
        else -> throw SerializationException("Unknown stories model $kind")
    }

    /**
     * Defaults when fields are missing: title "", order 0, pinned and seen false, no stories; a
     * user without avatar or name gets "" for each.
     */
    private fun readGroup(json: Json, o: JsonObject) = StorylyGroupItem(
        id = o.str("id")!!,
        title = o.str("title") ?: "",
        name = o.str("name"),
        iconUrl = o.str("icon_image_url"),
        order = o.int("order") ?: 0,
        stories = o["stories"]?.jsonArray?.map { readStory(json, it.jsonObject) } ?: emptyList(),
        style = (o["style"] as? JsonObject)?.let { readStyle(it) },
        type = StoryGroupType.of(o.str("type")),
        themedIconUrls = (o["themed_icon_urls"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content },
        pinned = o.bool("pinned") ?: false,
        iconVideoUrl = o.str("icon_video_url"),
        alternateId = o.str("alternate_id"),
        storylyId = o.str("token"),
        nudge = (o["nudge"] as? JsonObject)?.let { json.decodeFromJsonElement(StorylyNudgeSettings.serializer(), it) },
        startTime = o.long("start_time"),
        endTime = o.long("end_time"),
        momentsUser = (o["user"] as? JsonObject)?.let { MomentsUserEntry(it.str("avatar_url") ?: "", it.str("username") ?: "") },
        seen = o.bool("seen") ?: false,
    )

    private fun readStory(json: Json, o: JsonObject): StorylyItem {
        // A story without "media" still gets a MediaItem2, with null layers and a null layers URL.
        val media = o["media"] as? JsonObject
        return StorylyItem(
            storyId = o.str("id")!!,
            media = MediaItem2(
                media?.get("layers")?.jsonArray?.map { readLayer(json, it.jsonObject) },
                media?.str("layers_url"),
            ),
            duration = o.long("duration") ?: DEFAULT_DURATION,
            title = o.str("title") ?: "",
            order = o.int("order") ?: 0,
            type = StoryType.of(o.str("type")),
            name = o.str("name"),
            altText = o.str("alt_text"),
            previewPath = o.str("preview_url"),
            endDate = o.str("end_date"),
            shareType = ShareType.of(o.str("share_type")),
            createDate = o.long("create_date"),
            momentsStats = (o["stats"] as? JsonObject)?.let { json.decodeFromJsonElement(MomentsAnalytic.serializer(), it) },
            conditions = o["conditions"]?.jsonArray?.map { readLayer(json, it.jsonObject) },
        )
    }

    /**
     * A layer's class comes from "type": "ad" carries no fields, a type in LAYER_TYPES is decoded
     * by its serializer, and any other type (also a missing one, read as "") keeps its whole
     * object in a GenericLayerItem so write can send it back.
     */
    private fun readLayer(json: Json, o: JsonObject): StorylyLayerItem {
        val type = o.str("type") ?: ""
        val serializer = LAYER_TYPES[type]
        val layer: BaseLayer = when {
            type == "ad" -> AdLayerItem()
            // Only the layer's own fields reach the serializer; for example
            // {"type":"text","id":"a","x":10,"text":"Hi"} is decoded from {"text":"Hi"}, and with
            // unknown keys not ignored, the common keys would fail that decode.
            serializer != null -> json.decodeFromJsonElement(serializer, JsonObject(o - COMMON_KEYS))
            else -> GenericLayerItem(type, o)
        }
        // Geometry defaults are 0 for x, y and rotation and 100 for w and h; the centre
        // coordinates stay null when absent.
        return StorylyLayerItem(
            type, o.float("x") ?: 0f, o.float("y") ?: 0f, o.float("w") ?: 100f, o.float("h") ?: 100f,
            o.float("center_x"), o.float("center_y"), o.float("rotation") ?: 0f, o.str("id")!!, layer,
            o.long("start_time"), o.long("end_time"), o["animation"] as? JsonObject,
        )
    }

    /**
     * Every colour goes through colour(), and an explicit JSON null yields null. The animation
     * matches a StoryGroupAnimation name ignoring case, and an unknown name gives null.
     */
    private fun readStyle(o: JsonObject) = StorylyStyle(
        o["border_unseen_colors"]?.jsonArray?.mapTo(ArrayList()) { colour(it) },
        o["border_seen_colors"]?.jsonArray?.mapTo(ArrayList()) { colour(it) },
        o["text_unseen_color"]?.takeIf { it !is JsonNull }?.let { colour(it) },
        o["text_seen_color"]?.takeIf { it !is JsonNull }?.let { colour(it) },
        o["pin_background_color"]?.takeIf { it !is JsonNull }?.let { colour(it) },
        o.str("animation")?.let { name -> StoryGroupAnimation.entries.firstOrNull { it.name.equals(name, true) } },
        o["progress_background_color"]?.takeIf { it !is JsonNull }?.let { colour(it) },
        o["progress_fill_color"]?.takeIf { it !is JsonNull }?.let { colour(it) },
        o.bool("story_title_visible"),
        o.bool("story_cover_visible"),
        o.bool("story_close_visible"),
    )

    /**
     * Nested models call write again, so a StorylyData writes its groups, their stories and their
     * layers in one pass.
     */
    private fun write(json: Json, value: Any): JsonElement = when (value) {
        is StorylyData -> buildJsonObject {
            put("story_groups", JsonArray(value.groupItems.map { write(json, it) }))
            value.header?.let { put("header", it) }
            value.style?.let { put("style", it) }
            value.metadata?.let { m -> put("metadata", JsonObject(m.mapValues { JsonPrimitive(it.value) })) }
            // extras goes through write, so it must be one of the models handled here, or
            // SerializationException is thrown; it lands under "group_style", which read turns
            // back into a style.
            value.extras?.let { put("group_style", write(json, it)) }
            value.nudgeSettings?.let { put("nudge", json.encodeToJsonElement(StorylyNudgeSettings.serializer(), it)) }
        }
        is StorylyGroupItem -> buildJsonObject {
            // put with a null value writes a JSON null rather than leaving the key out; str()
            // reads such a null as absent, so these fields come back as null.
            put("id", value.id); put("title", value.title); put("name", value.name); put("icon_image_url", value.iconUrl)
            // The group type is written as its customName, the string StoryGroupType.of receives
            // when read.
            put("order", value.order); put("type", value.type.customName); put("pinned", value.pinned); put("seen", value.seen)
            put("stories", JsonArray(value.stories.map { write(json, it) }))
            value.style?.let { put("style", write(json, it)) }
            value.themedIconUrls?.let { m -> put("themed_icon_urls", JsonObject(m.mapValues { JsonPrimitive(it.value) })) }
            put("icon_video_url", value.iconVideoUrl); put("alternate_id", value.alternateId); put("token", value.storylyId)
            value.nudge?.let { put("nudge", json.encodeToJsonElement(StorylyNudgeSettings.serializer(), it)) }
            put("start_time", value.startTime); put("end_time", value.endTime)
            value.momentsUser?.let { u -> put("user", buildJsonObject { put("avatar_url", u.userAvatarURL); put("username", u.username) }) }
        }
        is StorylyItem -> buildJsonObject {
            put("id", value.storyId); put("title", value.title); put("order", value.order)
            // The story type is written as its enum name in lower case.
            put("type", value.type.name.lowercase()); put("duration", value.duration); put("name", value.name)
            put("alt_text", value.altText); put("preview_url", value.previewPath); put("end_date", value.endDate)
            put("share_type", value.shareType?.customName); put("create_date", value.createDate)
            value.momentsStats?.let { put("stats", json.encodeToJsonElement(MomentsAnalytic.serializer(), it)) }
            value.conditions?.let { c -> put("conditions", JsonArray(c.map { write(json, it) })) }
            put("media", buildJsonObject {
                value.media.layers?.let { l -> put("layers", JsonArray(l.map { write(json, it) })) }
                // "layers_url" is always present, as null when the media has none.
                put("layers_url", value.media.layersUrl)
            })
        }
        is StorylyLayerItem -> {
            // A GenericLayerItem gives back the object it was read from, common keys included. An
            // ad layer has no own fields, and the other layers are encoded through LAYER_TYPES.
            val own: Map<String, JsonElement> = when (val layer = value.storylyLayer) {
                is GenericLayerItem -> layer.data
                is AdLayerItem -> emptyMap()
                else -> encodeLayer(json, value.type, layer)
            }
            // In a map sum the right side wins, so these common values replace any stale copies in
            // own; a GenericLayerItem read with "x": 5 and now at x 20 is written with 20.
            JsonObject(own + buildJsonObject {
                put("type", value.type); put("id", value.layerId); put("x", value.x); put("y", value.y)
                put("w", value.w); put("h", value.h); put("center_x", value.centerX); put("center_y", value.centerY)
                put("rotation", value.rotation); put("start_time", value.startTime); put("end_time", value.endTime)
                value.animationScheme?.let { put("animation", it) }
            })
        }
        is StorylyStyle -> buildJsonObject {
            value.borderUnseenColors?.let { l -> put("border_unseen_colors", JsonArray(l.map { JsonPrimitive(it) })) }
            value.borderSeenColors?.let { l -> put("border_seen_colors", JsonArray(l.map { JsonPrimitive(it) })) }
            put("text_unseen_color", value.textUnseenColor); put("text_seen_color", value.textSeenColor)
            put("pin_background_color", value.pinBackgroundColor); put("animation", value.animation?.name)
            put("progress_background_color", value.progressBackgroundColor); put("progress_fill_color", value.progressFillColor)
            put("story_title_visible", value.storyTitleIsVisible); put("story_cover_visible", value.storyCoverIsVisible)
            put("story_close_visible", value.storyCloseIsVisible)
        }
        else -> throw SerializationException("Not a stories model: ${value::class}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun encodeLayer(json: Json, type: String, layer: BaseLayer): JsonObject {
        // A type string with no entry in LAYER_TYPES throws here.
        val serializer = LAYER_TYPES[type] as? KSerializer<BaseLayer>
            ?: throw SerializationException("Layer type $type does not match ${layer::class}")
        return json.encodeToJsonElement(serializer, layer).jsonObject
    }

    /**
     * A number is taken as it is. A string is read as hex after dropping "#": up to six digits get
     * a full alpha byte, so "#FF0000" gives 0xFFFF0000, and eight digits keep their own alpha, so
     * "80FF0000" gives 0x80FF0000 as a negative Int. Text that is not hex throws
     * NumberFormatException.
     */
    private fun colour(e: JsonElement): Int =
        e.jsonPrimitive.intOrNull ?: e.jsonPrimitive.content.removePrefix("#").let { hex ->
            hex.toLong(16).toInt().let { if (hex.length <= 6) it or (0xFF shl 24) else it }
        }

    /**
     * An object or array under the key gives null, as does JSON null.
     */
    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
    /**
     * The number getters parse the primitive's content, so a quoted "12" reads as 12, while "12.5"
     * gives null here and the caller's default applies.
     */
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull
    private fun JsonObject.float(key: String) = (this[key] as? JsonPrimitive)?.floatOrNull
    /**
     * Only the exact words true and false count; anything else gives null.
     */
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull

    /**
     * The kind numbers passed to the constructor and matched in read.
     */
    companion object {
        const val GROUP = 0
        const val LAYER = 1
        const val STORY = 2
        const val STYLE = 9
        const val DATA = 11

        /** A story with no duration of its own is shown this long (ms). */
        const val DEFAULT_DURATION = 7000L

        /**
         * The keys readLayer reads itself and strips before a layer serializer runs; they must
         * stay in step with the keys written for StorylyLayerItem.
         */
        private val COMMON_KEYS = setOf("type", "id", "x", "y", "w", "h", "center_x", "center_y", "rotation", "start_time", "end_time", "animation")

        /** The layer classes by their wire "type". */
        private val LAYER_TYPES: Map<String, KSerializer<out BaseLayer>> = mapOf(
            "image" to StorylyImageLayer.serializer(),
            "video" to VideoLayer.serializer(),
            "text" to StorylyTextLayer.serializer(),
            "countdown" to CountdownLayer.serializer(),
            "product_catalog" to StorylyProductListLayer.serializer(),
            "cta" to StorylyLayerCtaItem.serializer(),
            "button_action" to StorylyLayerVideoItem.serializer(),
            "emoji" to ImageLayerItem.serializer(),
            "poll" to TwoOptionLayerItem.serializer(),
            "quiz" to QuizLayerItem.serializer(),
            "rating" to PollLayerItem.serializer(),
            "swipe_action" to StorylyLayerLinkItem.serializer(),
            "product_card" to ProductLayerItem.serializer(),
            "promocode" to PromoCodeLayerItem.serializer(),
            "question" to ShapeLayerItem.serializer(),
            "link_text" to StorylyLayerTextItem.serializer(),
        )
    }
}
