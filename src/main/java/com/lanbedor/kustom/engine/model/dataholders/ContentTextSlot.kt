/*
 * Models the text slots of a content layout as a sealed hierarchy and works out what each slot
 * shows and which color it uses. Editable slots carry user text, Interpolated slots take their
 * text according to an enum of content kinds, Forced slots hold static content, and DateText slots
 * carry a date definition, an order and a mutable year-month. getInterpolatedContent picks a
 * source by content kind: the passed InterpolatedInfo, the date cell values, a fixed literal or
 * the current date. hasBlankContent reuses it to decide whether a slot would render empty, and
 * getHexColor finds the color in two steps, first the layout's palette and then the slot's key
 * within it.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import checks.ensureNotNull
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout
import logging.Logger
import util.ArgumentPair
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@Keep
sealed class ContentTextSlot(
    open val textAnchor: Anchor,
    open val textOrientation: Int,
    open val fontSize: Float,
    open val linesCount: Int,
    open val layout: ElementLayout,
    open val identifier: String,
    open val colorKey: String,
    open val conditions: List<ElementCondition>
) {

    @Keep
    data class Editable(
        override val textAnchor: Anchor,
        override val textOrientation: Int,
        override val fontSize: Float,
        override val linesCount: Int,
        override val identifier: String,
        override val layout: ElementLayout,
        val placeholder: LocalizableString,
        val preFilledText: String,
        val content: TextContent,
        override val colorKey: String,
        override val conditions: List<ElementCondition>,
        val availableFonts: List<TextFont>
    ) : ContentTextSlot(textAnchor, textOrientation, fontSize, linesCount, layout, identifier, colorKey, conditions)

    @Keep
    data class Interpolated(
        override val textAnchor: Anchor,
        override val textOrientation: Int,
        override val fontSize: Float,
        override val linesCount: Int,
        override val layout: ElementLayout,
        override val identifier: String,
        val font: TextFont,
        override val colorKey: String,
        override val conditions: List<ElementCondition>,
        val placeholder: LocalizableString,
        val content: Content
    ) : ContentTextSlot(textAnchor, textOrientation, fontSize, linesCount, layout, identifier, colorKey, conditions) {
        /**
         * Each constant maps to one branch of getInterpolatedContent, and the when there has no
         * else branch, so a new constant must get its own branch there.
         */
        @Keep
        enum class Content {
            DATE_TITLE,
            TITLE,
            VALUE,
            VALUE_NUMBER,
            SECRET_AMOUNT,
            SECRET_CODE,
            SECRET_EXPIRE_DATE
        }
    }

    @Keep
    data class Forced(
        override val textAnchor: Anchor,
        override val textOrientation: Int,
        override val fontSize: Float,
        override val linesCount: Int,
        override val layout: ElementLayout,
        override val identifier: String,
        val forcedContent: StaticTextContent,
        override val colorKey: String,
        override val conditions: List<ElementCondition>
    ) : ContentTextSlot(textAnchor, textOrientation, fontSize, linesCount, layout, identifier, colorKey, conditions)

    /**
     * yearMonth is the only var property in the hierarchy, so it can change after construction
     * while the other properties stay fixed.
     */
    @Keep
    data class DateText(
        override val textAnchor: Anchor,
        override val textOrientation: Int,
        override val fontSize: Float,
        override val linesCount: Int,
        override val layout: ElementLayout,
        override val identifier: String,
        val font: TextFont,
        override val colorKey: String,
        override val conditions: List<ElementCondition>,
        val dateDefinition: ContentDateDefinition,
        val order: Int,
        var yearMonth: YearMonth
    ) : ContentTextSlot(textAnchor, textOrientation, fontSize, linesCount, layout, identifier, colorKey, conditions)

    /**
     * Two different color keys are involved here: the layout's colorKey picks which color
     * definition set is active, and this slot's colorKey then picks one text color inside that
     * set.
     */
    fun getHexColor(layout: ContentLayout): String {
        val colorDefinition = ensureNotNull(
            { "Color key ${layout.colorKey} not found in available colors for layout ${layout.identifier}" },
            layout.availableColors.firstOrNull { colorDefs -> colorDefs.colorKey == layout.colorKey }
        )
        val color = colorDefinition.textColors.firstOrNull { textColorDefinition -> textColorDefinition.key == colorKey }
        // Falls back to black when the slot's color key has no definition
        return color?.hexaCode ?: run {
            Logger.log(TAG, "Missing color $colorKey in definitions", null)
            DEFAULT_TEXT_COLOR
        }
    }

    /**
     * Any subclass other than Interpolated gets empty text with a null second value, so callers
     * can pass any slot without checking its type first.
     */
    fun getInterpolatedContent(interpolatedInfo: InterpolatedInfo, dateInterpolatedValues: List<ContentDateCell.InterpolatedValues>): ArgumentPair {
        if (this !is Interpolated) return ArgumentPair("", null)
        return when (this.content) {
            Interpolated.Content.TITLE -> ArgumentPair(interpolatedInfo.title, interpolatedInfo.titleFont?.res)
            Interpolated.Content.DATE_TITLE -> {
                ArgumentPair(getTitleYear(interpolatedInfo.startingYearMonth), null)
            }
            // Both numeric and plain value kinds read the same per-identifier value from the date
            // cells and return it as text without formatting.
            Interpolated.Content.VALUE, Interpolated.Content.VALUE_NUMBER -> {
                ArgumentPair(getInterpolatedValue(dateInterpolatedValues), null)
            }
            Interpolated.Content.SECRET_AMOUNT -> {
                ArgumentPair(interpolatedInfo.price, null)
            }
            Interpolated.Content.SECRET_CODE -> {
                ArgumentPair("CODE_123", null)
            }
            Interpolated.Content.SECRET_EXPIRE_DATE -> {
                getGiftCardExpiration()
            }
        }
    }

    /**
     * The date is exactly one year after today's date on the device, formatted in the localized
     * long style of the formatter's default locale.
     */
    private fun getGiftCardExpiration(): ArgumentPair {
        val dayOfNextYear = LocalDate.now().plusYears(1)
        return ArgumentPair(dayOfNextYear.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)), null)
    }

    private fun getInterpolatedValue(interpolatedValues: List<ContentDateCell.InterpolatedValues>): String {
        if (interpolatedValues.isEmpty()) return ""
        // A value is found by matching its key against this slot's identifier, and the first match
        // wins if several share a key. An empty list, a missing key or a null value all give an
        // empty string.
        val date = this as? Interpolated ?: return ""

        val interpolatedValue = interpolatedValues.firstOrNull { values -> values.key == date.identifier }
        return interpolatedValue?.value ?: ""
    }

    /**
     * The arguments are wrapped into an InterpolatedInfo, so an Interpolated slot is judged by the
     * same text it would display. Forced and DateText slots are never reported as blank.
     */
    fun hasBlankContent(title: String, yearMonth: YearMonth?, dateInterpolatedValues : List<ContentDateCell.InterpolatedValues>, price: String): Boolean {
        val interpolatedInfo = InterpolatedInfo(title, null, yearMonth, price)
        return when (this) {
            is Editable -> this.content.text.isBlank()
            is Interpolated -> this.getInterpolatedContent(interpolatedInfo, dateInterpolatedValues).text.isBlank()
            is Forced -> false
            is DateText -> false
        }
    }

    companion object {

        private const val TAG = "ContentTextSlotExt"
        const val DEFAULT_TEXT_COLOR: String = "#000000"

        /**
         * The title covers the twelve months from the start month, so it shows one year only for a
         * January start. A start in January of year 123 ends in December, giving "0123"; a start
         * in February of year 123 ends in January 124, giving "0123-0124". A null start gives an
         * empty string.
         */
        fun getTitleYear(startingYearMonth: YearMonth?): String {
            if (startingYearMonth == null) return ""

            val start = startingYearMonth
            val end = startingYearMonth.plusMonths(11)

            return if (end.year == start.year) {
                "%04d".format(start.year)
            } else {
                "%04d".format(start.year) + "-" + "%04d".format(end.year)
            }
        }
    }
}
