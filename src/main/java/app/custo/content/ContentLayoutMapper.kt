/*
 * Turns a template layout into a content layout for one page, resolving localized text, fonts and
 * calendar day cells along the way. Both builders produce the same ContentLayout: one takes a
 * content object and looks up its title font among custom fonts, and the other takes the locale
 * and font directly. Text slots are converted by kind in toContentTextSlot. Date cells are matched
 * by index against a Monday-first grid built from the optional month. Photo slots, presentations
 * and element layouts are rebuilt or copied rather than handed over as they are.
 */
package app.custo.content

import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.CellColorState
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentDateCell
import com.lanbedor.kustom.engine.model.dataholders.ContentDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentDateValue
import com.lanbedor.kustom.engine.model.dataholders.ContentDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentMonthDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.ContentVideo
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.DateCell
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateDateValue
import com.lanbedor.kustom.engine.model.dataholders.TemplateDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateLayout
import com.lanbedor.kustom.engine.model.dataholders.TemplateMonthDefinition
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot.Interpolated.Content as InterpolatedContent
import com.lanbedor.kustom.engine.model.dataholders.TextContent
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.kustom.model.dataholders.PresentationDisplayCondition
import serialization.deserialize
import serialization.serialize
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * Resolves the title font by matching each custom font's identifier against the content's
 * titleFontKey. If nothing matches, interpolated slots keep their own fonts. The rest of the
 * mapping is the same as in buildContentLayout, using the content's locale. Throws
 * NoSuchElementException when availableColors is empty, and IllegalArgumentException when a
 * DateText slot is present and monthDate is null.
 */
suspend fun TemplateLayout.buildContentLayoutFor(
    pageType: PageType,
    customPageContent: CustoContent,
    customFonts: List<TextFont>,
    monthDate: YearMonth?
): ContentLayout {
    // The first available color is the default: its colorKey becomes the layout's color, and its
    // first cell color is given to every date cell.
    val defaultColor = availableColors.first()
    // firstOrNull keeps the first match when several fonts share the key. Null means no title font
    // override.
    val titleFont = customFonts.firstOrNull { it.identifier == customPageContent.titleFontKey }
    return ContentLayout(
        identifier = identifier,
        displayType = displayType,
        pageType = pageType,
        heightTmm = heightTmm,
        widthTmm = widthTmm,
        // Deep copy of each photo slot through a serialization round trip
        photoSlots = photoSlots.map { slot ->
            val json = serialize(slot)
            deserialize(json, PhotoSlot::class.java)
        },
        textSlots = textSlots.map { textSlot ->
            textSlot.toContentTextSlot(customPageContent.locale, titleFont, monthDate)
        },
        dateCells = dateCells.buildDateCells(defaultColor, customPageContent.locale, monthDate),
        videos = videos.map { video ->
            ContentVideo(
                identifier = video.identifier,
                layout = video.layout,
                assetKey = video.assetKey,
                tintColorKey = video.tintColorKey,
                videoId = null
            )
        },
        colorKey = defaultColor.colorKey,
        presentations = presentations.map { it.copyPresentation() },
        shapeKey = shapeKey,
        canBeRotated = canBeRotated,
        isRotated = isRotated,
        isRotationOf = isRotationOf,
        availableOptions = availableOptions,
        availableColors = availableColors,
        conditions = conditions,
        title = title?.toLocalizedString(customPageContent.locale),
        yearMonth = monthDate.takeIf { displayType == DisplayType.MONTH },
        category = layoutCategory,
        tag = layoutTag
    )
}

/**
 * Same mapping as buildContentLayoutFor, but the locale and title font are passed directly.
 * monthDate feeds DateText slots and the date cell grid. It is stored as yearMonth only for MONTH
 * display layouts, so for other types yearMonth is null even when monthDate is set.
 */
suspend fun TemplateLayout.buildContentLayout(
    pageType: PageType,
    locale: ContentLocale,
    titleFont: TextFont?,
    monthDate: YearMonth?
): ContentLayout {
    // Throws NoSuchElementException when availableColors is empty.
    val defaultColor = availableColors.first()
    return ContentLayout(
        identifier = identifier,
        displayType = displayType,
        pageType = pageType,
        heightTmm = heightTmm,
        widthTmm = widthTmm,
        // Deep copy of each photo slot through a serialization round trip
        photoSlots = photoSlots.map { slot ->
            val json = serialize(slot)
            deserialize(json, PhotoSlot::class.java)
        },
        textSlots = textSlots.map { textSlot ->
            textSlot.toContentTextSlot(locale, titleFont, monthDate)
        },
        dateCells = dateCells.buildDateCells(defaultColor, locale, monthDate),
        videos = videos.map { video ->
            ContentVideo(
                identifier = video.identifier,
                layout = video.layout,
                assetKey = video.assetKey,
                tintColorKey = video.tintColorKey,
                videoId = null
            )
        },
        colorKey = defaultColor.colorKey,
        presentations = presentations.map { it.copyPresentation() },
        shapeKey = shapeKey,
        canBeRotated = canBeRotated,
        isRotated = isRotated,
        isRotationOf = isRotationOf,
        availableOptions = availableOptions,
        availableColors = availableColors,
        conditions = conditions,
        title = title?.toLocalizedString(locale),
        yearMonth = monthDate.takeIf { displayType == DisplayType.MONTH },
        category = layoutCategory,
        tag = layoutTag
    )
}

/**
 * Rebuilds the presentation with new PresentationDisplayCondition objects carrying the same
 * category and option. All other values are passed through unchanged.
 */
private fun PresentationDefinition.copyPresentation() = PresentationDefinition(
    displayConditions = displayConditions.map {
        PresentationDisplayCondition(it.optionCategory, it.option)
    },
    widthTmm = widthTmm,
    heightTmm = heightTmm,
    contentXTmm = contentXTmm,
    contentYTmm = contentYTmm,
    assetPath = assetPath,
    above = above
)

/**
 * Pairs each date cell with the grid entry at the same index. Cells past the end of the grid get a
 * null entry, and cells that buildDateCell rejects are dropped, so the result can be shorter than
 * the input. Example: with a 35-entry grid and 42 cells, cells 35 to 41 get null entries.
 */
private fun List<DateCell>.buildDateCells(
    defaultColor: ColorDefinition,
    locale: ContentLocale,
    yearMonth: YearMonth?
): List<ContentDateCell> {
    // With a null month the grid is empty, so every cell gets a null entry and the DEFAULT state.
    val grid = yearMonth.buildMonthGrid()
    return mapIndexedNotNull { index, slot ->
        val day: IndexedFlag? = grid.getOrNull(index)
        buildDateCell(slot, day, defaultColor, slot.photoSlots, slot.textSlots, locale)
    }
}

/**
 * Returns null, so the caller drops the cell, when the cell has a VALUE_NUMBER slot but no grid
 * entry. Any interpolated content other than VALUE or VALUE_NUMBER throws IllegalStateException,
 * so date cells can only carry those two kinds.
 */
private fun buildDateCell(
    cell: DateCell,
    entry: IndexedFlag?,
    defaultColor: ColorDefinition,
    photoSlots: List<PhotoSlot>,
    textElements: List<TemplateTextSlot>,
    locale: ContentLocale
): ContentDateCell? {
    val interpolatedSlots = textElements.filterIsInstance<TemplateTextSlot.Interpolated>()
    val interpolated = interpolatedSlots
        .map { slot ->
            ContentDateCell.InterpolatedValues(
                key = slot.identifier,
                value = when (slot.content) {
                    // VALUE slots get an empty value here.
                    InterpolatedContent.VALUE -> ""
                    // Uses the grid entry's day number, such as "29" for a padding day from the
                    // previous month. Because map is inline, return null leaves buildDateCell
                    // itself, not just the lambda, so the whole cell is skipped.
                    InterpolatedContent.VALUE_NUMBER -> entry?.index?.toString() ?: return null
                    else -> error("Bad interpolated content ${slot.content.tag}")
                }
            )
        }
    // Interpolated slots come first, built with a null font so each keeps its own font, followed
    // by editable slots. Forced and DateText slots of the cell are not carried into the content.
    val contentText: List<ContentTextSlot> = interpolatedSlots
        .map { element -> element.toInterpolatedSlot(null) } +
            textElements.filterIsInstance<TemplateTextSlot.Editable>()
                .map { editable ->

                    editable.toEditableSlot(locale)
                }

    // colorKey takes the first cell color of the default color, and throws NoSuchElementException
    // if cellColors is empty.
    return ContentDateCell(
        identifier = cell.identifier,
        layout = cell.layout,
        colorKey = defaultColor.cellColors.first().key,
        state = when {
            // No grid entry means the cell lies beyond the month grid or no month was given.
            entry == null -> CellColorState.DEFAULT
            // Days of the month itself are ACTIVE, while padding days from the neighboring months
            // are INACTIVE.
            entry.enabled -> CellColorState.ACTIVE
            else -> CellColorState.INACTIVE
        },
        photoSlots = photoSlots,
        textSlots = contentText,
        interpolatedValues = interpolated,
        shapeKey = cell.shapeKey
    )
}

/**
 * Dispatches on the slot kind. Forced and DateText slots are built inline, while Editable and
 * Interpolated slots use helpers shared with date cells. The font argument only affects
 * Interpolated slots. DateText localizes its date dictionary and fails with
 * IllegalArgumentException when yearMonth is null.
 */
private fun TemplateTextSlot.toContentTextSlot(
    locale: ContentLocale,
    font: TextFont?,
    yearMonth: YearMonth?
): ContentTextSlot =
    when (this) {
        is TemplateTextSlot.Forced ->
            ContentTextSlot.Forced(
                textAnchor = textAnchor,
                textOrientation = textOrientation,
                fontSize = fontSize,
                linesCount = linesCount,
                identifier = identifier,
                forcedContent = forcedContent,
                colorKey = colorKey,
                conditions = conditions,
                layout = layout.defaultLayout()
            )

        is TemplateTextSlot.Editable ->
            toEditableSlot(locale)

        is TemplateTextSlot.Interpolated ->
            toInterpolatedSlot(font)

        is TemplateTextSlot.DateText ->
            ContentTextSlot.DateText(
                textAnchor = textAnchor,
                textOrientation = textOrientation,
                fontSize = fontSize,
                linesCount = linesCount,
                identifier = identifier,
                font = this.font,
                colorKey = colorKey,
                conditions = conditions,
                dateDefinition = dateDefinition.toContentDateDefinition(locale),
                order = order,
                layout = layout.defaultLayout(),
                yearMonth = requireNotNull(yearMonth) {
                    "Missing YearMonth information for DateText"
                }
            )
    }

/**
 * Localizes every entry of the day or month dictionary for the given locale. The month suffix
 * format is kept as it is.
 */
private fun TemplateDateDefinition.toContentDateDefinition(locale: ContentLocale): ContentDateDefinition =
    when (this) {
        is TemplateDayDefinition -> ContentDayDefinition(
            dayDictionary = dayDictionary.map { date ->
                date.toContentDateValue(locale)
            }
        )

        is TemplateMonthDefinition -> ContentMonthDefinition(
            monthSuffixFormat = monthSuffixFormat,
            monthDictionary = monthDictionary.map { date ->
                date.toContentDateValue(locale)
            }
        )

    }

/**
 * Picks the translation matching the locale and keeps the key, so a dictionary keeps its size and
 * order.
 */
private fun TemplateDateValue.toContentDateValue(locale: ContentLocale) =
    ContentDateValue(
        key = key,
        value = when (locale) {
            ContentLocale.FR -> value.fr
            ContentLocale.EN -> value.en
            ContentLocale.IT -> value.it
            ContentLocale.DE -> value.de
            ContentLocale.ES -> value.es
        }
    )

/**
 * A non-null font replaces the slot's own font, which is how the title font reaches interpolated
 * slots in buildContentLayoutFor. The gift card contents are mapped to the matching SECRET values.
 */
private fun TemplateTextSlot.Interpolated.toInterpolatedSlot(font: TextFont?) =
    ContentTextSlot.Interpolated(
        identifier = identifier,
        textAnchor = textAnchor,
        textOrientation = textOrientation,
        fontSize = fontSize,
        linesCount = linesCount,
        layout = layout.defaultLayout(),
        placeholder = placeholder,
        font = font ?: this.font,
        colorKey = colorKey,
        conditions = conditions,
        content = when (content) {
            InterpolatedContent.TITLE -> ContentTextSlot.Interpolated.Content.TITLE
            InterpolatedContent.DATE_TITLE -> ContentTextSlot.Interpolated.Content.DATE_TITLE
            InterpolatedContent.VALUE -> ContentTextSlot.Interpolated.Content.VALUE
            InterpolatedContent.VALUE_NUMBER -> ContentTextSlot.Interpolated.Content.VALUE_NUMBER
            InterpolatedContent.GIFT_CARD_AMOUNT,
            InterpolatedContent.SECRET_AMOUNT -> ContentTextSlot.Interpolated.Content.SECRET_AMOUNT

            InterpolatedContent.GIFT_CARD_CODE,
            InterpolatedContent.SECRET_CODE -> ContentTextSlot.Interpolated.Content.SECRET_CODE

            InterpolatedContent.GIFT_CARD_EXPIRE_DATE,
            InterpolatedContent.SECRET_EXPIRE_DATE -> ContentTextSlot.Interpolated.Content.SECRET_EXPIRE_DATE
        }
    )

/**
 * The localized pre-filled text is used twice: as the slot's text, and together with the slot's
 * font as its TextContent.
 */
private fun TemplateTextSlot.Editable.toEditableSlot(locale: ContentLocale): ContentTextSlot.Editable {
    val text = preFilledText.toLocalizedString(locale)
    return ContentTextSlot.Editable(
        textAnchor,
        textOrientation,
        fontSize,
        linesCount,
        identifier,
        layout.defaultLayout(),
        placeholder,
        text,
        TextContent(font, text),
        colorKey,
        conditions,
        availableFonts
    )
}

// Monday-first calendar grid: trailing days of the previous month, the month itself,
// then leading days of the next month to complete the last week
private fun YearMonth?.buildMonthGrid(): List<IndexedFlag> {
    // No month means no grid.
    this ?: return emptyList()
    val list = mutableListOf<IndexedFlag>()
    val firstDayOfMonth = LocalDate.of(year, month, 1)
    // Counts the days before the 1st in a Monday-first week: Monday gives 0 and Sunday gives 6.
    // Since dayOfWeek.value runs from 1 to 7, the result already lies in 0 to 6.
    val paddingBefore = firstDayOfMonth.dayOfWeek
        .value.minus(DayOfWeek.MONDAY.value)
        .rem(7)
    if (paddingBefore > 0) {
        val daysInPreviousMonth = minusMonths(1).lengthOfMonth()
        // Adds the last paddingBefore days of the previous month, marked disabled. Example: a
        // month starting on Wednesday has paddingBefore 2, so after a 30-day month this adds days
        // 29 and 30.
        val firstDay = daysInPreviousMonth + 1 - paddingBefore
        for (day in firstDay..daysInPreviousMonth) {
            list.add(IndexedFlag(day, false))
        }
    }
    for (day in 1..lengthOfMonth()) {
        list.add(IndexedFlag(day, true))
    }
    // Counts the days needed to finish the last week: 42 is six full weeks, and the loop reduces
    // the gap to 0 through 6. Since the list holds at most 37 entries, the gap never starts below
    // 5. Example: 2 padding days plus 31 days give 33 entries, so the gap of 9 becomes 2 and days
    // 1 and 2 are added, for 35 entries. A 28-day month starting on Monday gives a gap of 14,
    // which becomes 0, so nothing is added.
    var gapUntilNextWeek = 42 - list.size
    while (gapUntilNextWeek >= 7) {
        gapUntilNextWeek -= 7
    }
    if (gapUntilNextWeek > 0) {
        for (day in 1..gapUntilNextWeek) {
            list.add(IndexedFlag(day, false))
        }
    }
    return list;
}

/**
 * Returns copy() of the template's layout with no changes. Every content text slot takes its
 * layout through this.
 */
private fun ElementLayout.defaultLayout(): ElementLayout {
    return copy()
}

/** The two builders above, for callers that hand the template layout as the first argument. */
object ContentLayoutMapper {
    suspend fun buildContentLayoutFor(
        layout: TemplateLayout,
        pageType: PageType,
        customPageContent: CustoContent,
        customFonts: List<TextFont>,
        monthDate: YearMonth?
    ): ContentLayout = layout.buildContentLayoutFor(pageType, customPageContent, customFonts, monthDate)

    suspend fun buildContentLayout(
        layout: TemplateLayout,
        pageType: PageType,
        locale: ContentLocale,
        titleFont: TextFont?,
        monthDate: YearMonth?
    ): ContentLayout = layout.buildContentLayout(pageType, locale, titleFont, monthDate)
}
