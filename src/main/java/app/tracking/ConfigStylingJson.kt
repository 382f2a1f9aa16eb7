/*
 * Serializes the story group icon, text and list styling of a StorylyConfig into three nested JSON
 * objects. Each writer is a class implementing (JsonObjectBuilder) -> Unit, so an instance can be
 * handed straight to putJsonObject as the block that fills the child object. The writers read
 * config.group or config.bar only when invoked, never ahead of time. Colours become hex strings
 * and enum names are lowercased.
 */
package app.tracking

import app.helpers.hexColorString
import com.appsamurai.storyly.config.StorylyConfig
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.util.Locale

/**
 * Writes the story group icon, text and list styling of a [StorylyConfig] into a JSON object.
 */
internal class ConfigStylingJson(private val config: StorylyConfig) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder): Unit = with(builder) {
        // The child objects appear in the output in the order of these three calls.
        putJsonObject("story_group_icon_styling", ConfigStylingJsonGroupIcon(config))
        putJsonObject("story_group_text_styling", ConfigStylingJsonGroupText(config))
        putJsonObject("story_group_list_styling", ConfigStylingJsonBarSection(config))
    }
}

private class ConfigStylingJsonGroupIcon(private val config: StorylyConfig) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder): Unit = with(builder) {
        // Adds each colour to the array as a hex string
        fun borderColors(colors: List<Int>): JsonArrayBuilder.() -> Unit = { colors.forEach { add(it.hexColorString()) } }

        // Locale.ENGLISH keeps the lowercased enum name the same on devices whose default locale
        // has other casing rules, such as Turkish.
        put("story_group_size", config.group.size.name.lowercase(Locale.ENGLISH))
        // An empty colour list yields an empty JSON array rather than omitting the key.
        putJsonArray("story_group_icon_border_color_not_seen", borderColors(config.group.iconBorderColorNotSeen))
        putJsonArray("story_group_icon_border_color_seen", borderColors(config.group.iconBorderColorSeen))
        put("story_group_icon_background_color", config.group.iconBackgroundColor.hexColorString())
        put("story_group_pin_color", config.group.pinIconColor.hexColorString())
        put("corner_radius", config.group.iconCornerRadius)
        put("height", config.group.iconHeight)
        put("width", config.group.iconWidth)
    }
}

private class ConfigStylingJsonGroupText(private val config: StorylyConfig) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder): Unit = with(builder) {
        put("story_group_text_color_seen", config.group.titleSeenColor.hexColorString())
        put("story_group_text_color_not_seen", config.group.titleNotSeenColor.hexColorString())
        // Written as a JSON boolean, not a string.
        put("is_visible", config.group.isTitleVisible)
    }
}

private class ConfigStylingJsonBarSection(private val config: StorylyConfig) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder): Unit = with(builder) {
        with(config.bar) {
            put("orientation", orientation.name.lowercase(Locale.ENGLISH))
            put("sections", section)
            put("horizontal_edge_padding", horizontalEdgePadding)
            put("vertical_edge_padding", verticalEdgePadding)
            // Inside with(config.bar), config.group is still reached through the outer property,
            // so the spacing between items is looked up for the current group size.
            put("horizontal_padding_between_items", getHorizontalPaddingBetweenItems(config.group.size))
            put("vertical_padding_between_items", getVerticalPaddingBetweenItems(config.group.size))
        }
    }
}
