/*
 * Turns the API elements of one sizable container into typed text slots for the template engine.
 * buildSlots filters the elements by locale and splits them by their type string into forced,
 * editable and date groups. For each element it reads the required fields through requireApiField
 * with a message supplier. The extension helpers in this file derive the font size as a ratio of
 * the element height, pick fonts from the template's font definitions, compute a line count from
 * box thickness and line height, and flatten per-locale placeholders into a LocalizableString.
 * Building any slot requires state.template to be an ApiKustomTemplatesRevision, because the font
 * and date lookups cast it with as.
 */
package app.custo3

import api.MissingApiFieldMessage
import app.mapping.buildLayout
import app.mapping.toAnchor
import app.validation.requireApiField
import com.bumptech.glide.c_2
import com.lanbedor.kustom.base.LaunchParams
import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.LocalizableString
import com.lanbedor.kustom.engine.model.dataholders.StaticTextContent
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateValue
import com.lanbedor.kustom.engine.model.dataholders.TemplateDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateMonthDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentTextPlaceholder
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomDateDefinition
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplateElement
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision
import com.lanbedor.shared.api.customization.models.kustom.SizableContainer
import com.lanbedor.shared.error.exception.ApiContractException

object TemplateSlotFactory {
    /**
     * Builds the list of [TemplateTextSlot] for one sizable container from its
     * API elements.
     *
     * Elements are partitioned by [ApiKustomTemplateElement.type] into forced-text,
     * editable-text and date-text; the editable and date groups are sorted and
     * the list order is forced, then editable, then date.
     */
    fun buildSlots(
        container: SizableContainer,
        state: LaunchParams,
        locale: ContentLocale
    ): List<TemplateTextSlot> {
        // Locale filtering runs before the type split, so an element dropped for this locale
        // yields no slot of any kind.
        val elements = PhotoSlotMapper.filterByLocale(requireApiField(MissingApiFieldMessage, container.elements), locale)

        // Each group re-reads the type field. Types other than the three handled strings produce
        // no slot at all.
        val forced = elements
            .filter { requireApiField(MissingApiFieldMessage, it.type) == "forced-text" }
            .map { element: ApiKustomTemplateElement ->
                when (val interpolatedContent = element.interpolatedContent) {
                    // A null interpolatedContent makes fixed forced text. Any other value must
                    // equal some Content entry's tag, otherwise first() throws
                    // NoSuchElementException.
                    null -> {
                        val font = element.resolveFont(state)
                        // colorKey uses the element key text as its missing-field message, and
                        // linesCount passes canBeNull true, so a forced slot may hold zero lines.
                        TemplateTextSlot.Forced(
                            textAnchor = requireApiField(MissingApiFieldMessage, element.textAlign).toAnchor(),
                            textOrientation = requireApiField(MissingApiFieldMessage, element.textOrientation).toInt(),
                            fontSize = element.fontSizeRatio().toFloat(),
                            linesCount = element.computeLineCount(container, state, true),
                            layout = element.buildLayout(container),
                            identifier = requireApiField(MissingApiFieldMessage, element.key),
                            forcedContent = StaticTextContent(
                                font,
                                requireApiField(MissingApiFieldMessage, element.forcedContent).toLocalizableString()
                            ),
                            colorKey = requireApiField({ element.key.toString() }, element.fontColorKey),
                            conditions = ConditionMapper.buildElementConditions(element.conditions)
                        )
                    }
                    else -> TemplateTextSlot.Interpolated(
                        font = element.resolveFont(state),
                        placeholder = element.placeholder.toLocalizableString(),
                        content = TemplateTextSlot.Interpolated.Content
                            .entries.first { it.tag == interpolatedContent },
                        textAnchor = requireApiField(MissingApiFieldMessage, element.textAlign).toAnchor(),
                        textOrientation = requireApiField(MissingApiFieldMessage, element.textOrientation).toInt(),
                        fontSize = element.fontSizeRatio().toFloat(),
                        linesCount = element.computeLineCount(container, state, true),
                        layout = element.buildLayout(container),
                        identifier = requireApiField(MissingApiFieldMessage, element.key),
                        colorKey = requireApiField({ element.key.toString() }, element.fontColorKey),
                        conditions = ConditionMapper.buildElementConditions(element.conditions)
                    )
                }
            }

        // Editable slots are sorted by ascending layout.y. sortedBy is stable, so elements with
        // equal y keep their API order.
        val editable = elements
            .filter { requireApiField(MissingApiFieldMessage, it.type) == "editable-text" }
            .map { element ->
                val revision = state.template as ApiKustomTemplatesRevision
                val fonts = requireApiField(MissingApiFieldMessage, revision.definition.fontDefinitions)
                // With fontKeys set, each key must exist in fontDefinitions, and a missing key
                // reports a message that names it. With fontKeys null, every template font is
                // offered. An empty fontKeys list gives no fonts, which the EmptyFontsMessage
                // check below catches.
                val definitions = element.fontKeys?.map { fontKey ->
                    requireApiField(
                        { "$fontKey not found in template fontDefinitions" },
                        fonts.firstOrNull { it.key == fontKey }
                    )
                } ?: fonts
                // Conversion keeps the order of the definitions, so the first listed key becomes
                // the slot's default font.
                val allFonts = definitions.map { c_2.toTextFont(it) }
                // canBeNull false makes computeLineCount throw when the box cannot hold a single
                // line. Unlike the forced and date slots, colorKey here uses the generic
                // missing-field message.
                TemplateTextSlot.Editable(
                    font = requireApiField(EmptyFontsMessage, allFonts.firstOrNull()),
                    textAnchor = requireApiField(MissingApiFieldMessage, element.textAlign).toAnchor(),
                    textOrientation = requireApiField(MissingApiFieldMessage, element.textOrientation).toInt(),
                    fontSize = element.fontSizeRatio().toFloat(),
                    linesCount = element.computeLineCount(container, state, false),
                    identifier = requireApiField(MissingApiFieldMessage, element.key),
                    layout = element.buildLayout(container),
                    placeholder = requireApiField(MissingApiFieldMessage, element.placeholder).toLocalizableString(),
                    preFilledText = element.preFilledText.toLocalizableString(),
                    colorKey = requireApiField(MissingApiFieldMessage, element.fontColorKey),
                    conditions = ConditionMapper.buildElementConditions(element.conditions),
                    availableFonts = allFonts
                )
            }.sortedBy { it.layout.y }

        // Date slots are sorted by their own order field, not by their position.
        val dates = elements
            .filter { requireApiField(MissingApiFieldMessage, it.type) == "date-text" }
            .map { element ->
                val definitions = (state.template as ApiKustomTemplatesRevision).definition
                val dateDefinitionKey = requireApiField(MissingApiFieldMessage, element.dateDefinitionKey)
                // requireNotNull throws IllegalArgumentException when no date definition carries
                // the element's dateDefinitionKey. When keys repeat, the first match wins.
                val templateDateDefinition: ApiKustomDateDefinition = requireNotNull(
                    requireApiField(MissingApiFieldMessage, definitions.dateDefinitions)
                        .firstOrNull { it.key == dateDefinitionKey }
                )
                // contentType selects the dictionary. "day" yields seven weekday entries, and
                // "month" yields twelve month entries plus a suffix format that defaults to an
                // empty string. Any other value throws.
                val contentType = requireApiField(MissingApiFieldMessage, element.contentType)
                // Each TemplateDateValue pairs a fixed lowercase English name with the
                // definition's localized text for that day or month.
                TemplateTextSlot.DateText(
                    dateDefinition = when (contentType) {
                        "day" -> TemplateDayDefinition(
                            key = templateDateDefinition.key,
                            dayDictionary = listOf(
                                TemplateDateValue("monday", templateDateDefinition.values.monday.toLocalizableString()),
                                TemplateDateValue("tuesday", templateDateDefinition.values.tuesday.toLocalizableString()),
                                TemplateDateValue("wednesday", templateDateDefinition.values.wednesday.toLocalizableString()),
                                TemplateDateValue("thursday", templateDateDefinition.values.thursday.toLocalizableString()),
                                TemplateDateValue("friday", templateDateDefinition.values.friday.toLocalizableString()),
                                TemplateDateValue("saturday", templateDateDefinition.values.saturday.toLocalizableString()),
                                TemplateDateValue("sunday", templateDateDefinition.values.sunday.toLocalizableString())
                            )
                        )
                        "month" -> TemplateMonthDefinition(
                            key = templateDateDefinition.key,
                            monthSuffixFormat = templateDateDefinition.suffixFormat ?: "",
                            monthDictionary = listOf(
                                TemplateDateValue("january", templateDateDefinition.values.january.toLocalizableString()),
                                TemplateDateValue("february", templateDateDefinition.values.february.toLocalizableString()),
                                TemplateDateValue("march", templateDateDefinition.values.march.toLocalizableString()),
                                TemplateDateValue("april", templateDateDefinition.values.april.toLocalizableString()),
                                TemplateDateValue("may", templateDateDefinition.values.may.toLocalizableString()),
                                TemplateDateValue("june", templateDateDefinition.values.june.toLocalizableString()),
                                TemplateDateValue("july", templateDateDefinition.values.july.toLocalizableString()),
                                TemplateDateValue("august", templateDateDefinition.values.august.toLocalizableString()),
                                TemplateDateValue("september", templateDateDefinition.values.september.toLocalizableString()),
                                TemplateDateValue("october", templateDateDefinition.values.october.toLocalizableString()),
                                TemplateDateValue("november", templateDateDefinition.values.november.toLocalizableString()),
                                TemplateDateValue("december", templateDateDefinition.values.december.toLocalizableString())
                            )
                        )
                        else -> throw IllegalArgumentException(
                            "content_type $contentType is not allowed for a date_text element"
                        )
                    },
                    font = element.resolveFont(state),
                    textAnchor = requireApiField(MissingApiFieldMessage, element.textAlign).toAnchor(),
                    textOrientation = requireApiField(MissingApiFieldMessage, element.textOrientation).toInt(),
                    fontSize = element.fontSizeRatio().toFloat(),
                    linesCount = element.computeLineCount(container, state, true),
                    layout = element.buildLayout(container),
                    identifier = requireApiField(MissingApiFieldMessage, element.key),
                    colorKey = requireApiField({ element.key.toString() }, element.fontColorKey),
                    conditions = ConditionMapper.buildElementConditions(element.conditions),
                    order = requireApiField(MissingApiFieldMessage, element.order).toInt()
                )
            }.sortedBy { it.order }

        // Concatenation fixes the final order: forced slots in API order, then editable slots by
        // y, then date slots by order. Sorting happens only inside each group, never across
        // groups.
        return forced + editable + dates
    }

    /**
     * Both sizes are truncated to Int before a floating-point division. For example, fontSizeTmm
     * 12 and heightTmm 40 give 0.3. A heightTmm of 0 yields Infinity or NaN rather than an
     * exception.
     */
    fun ApiKustomTemplateElement.fontSizeRatio(): Double =
        requireApiField(MissingApiFieldMessage, fontSizeTmm).toInt().toDouble() /
            requireApiField(MissingApiFieldMessage, heightTmm).toInt()

    // Falls back to the first font definition when the element's font key is unknown.
    fun ApiKustomTemplateElement.resolveFont(state: LaunchParams): TextFont {
        // The template must carry a font definitions list, even when the element's key would
        // match.
        val fonts = requireApiField(
            MissingApiFieldMessage,
            (state.template as ApiKustomTemplatesRevision).definition.fontDefinitions
        )
        // A null fontKey fails outright. Only a present but unmatched key falls back.
        val requiredKey = requireApiField(MissingApiFieldMessage, fontKey)
        // When keys repeat, the first match wins. An empty definitions list leaves no fallback and
        // fails the missing-field check.
        val definition = fonts.firstOrNull { it.key == requiredKey }
            ?: requireApiField(MissingApiFieldMessage, fonts.firstOrNull())
        return c_2.toTextFont(definition)
    }

    // When canBeNull is false, a box too small for a single line is rejected.
    fun ApiKustomTemplateElement.computeLineCount(
        container: SizableContainer,
        state: LaunchParams,
        canBeNull: Boolean
    ): Int {
        // When the orientation is a multiple of 180 (0, 180, -180), lines stack along the height.
        // For any other value, such as 90 or 45, they stack along the width.
        val textThickness = if (requireApiField(MissingApiFieldMessage, textOrientation).toInt() % 180 == 0) {
            requireApiField(MissingApiFieldMessage, heightTmm).toInt()
        } else {
            requireApiField(MissingApiFieldMessage, widthTmm).toInt()
        }
        // The float division is truncated. A thickness of 25 with lineHeightTmm 8 gives 3.125, so
        // 3 lines, and a thickness of 5 gives 0. A lineHeightTmm of 0 gives Infinity, which toInt
        // turns into Int.MAX_VALUE.
        val lineCount =
            (textThickness.toFloat() / requireApiField(MissingApiFieldMessage, lineHeightTmm).toFloat()).toInt()
        // Only the editable slots pass false here, so forced, interpolated and date slots can end
        // up with zero lines.
        if (!canBeNull && lineCount < 1) {
            // The message names the article and the container key so the failing template can be
            // located.
            throw ApiContractException(
                "Cannot process template for article ${state.articleId} with sizable container ${container.key} having" +
                    " an editable text with a line height superior to it boxed height."
            )
        }
        return lineCount
    }

    // Text for the given locale, else the English text, else empty.
    fun localeText(locale: String, placeholders: List<ApiKustomContentTextPlaceholder>): String =
        placeholders.find { it.locale == locale }?.content
            ?: placeholders.find { it.locale == "en" }?.content
            ?: ""

    /**
     * Each of the five locales falls back to English, so a list with only an "en" entry fills all
     * five fields with the same text. Placeholders for any other locale are ignored.
     */
    fun List<ApiKustomContentTextPlaceholder>?.toLocalizableString(): LocalizableString {
        // A null list short-circuits to createEmpty(). An empty non-null list instead builds a
        // LocalizableString with every field set to an empty string.
        if (this == null) return LocalizableString.createEmpty()
        return LocalizableString(
            en = localeText("en", this),
            fr = localeText("fr", this),
            it = localeText("it", this),
            de = localeText("de", this),
            es = localeText("es", this)
        )
    }
}
