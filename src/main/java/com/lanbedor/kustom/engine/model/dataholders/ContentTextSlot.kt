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

/**
 * Subclasses pass their constructor values up to the shared base properties. Data-class equality
 * still uses only each subclass's own constructor values.
 */
@Keep
sealed class ContentTextSlot(
    val textAnchor: Anchor,
    val textOrientation: Int,
    val fontSize: Float,
    val linesCount: Int,
    val layout: ElementLayout,
    val identifier: String,
    val colorKey: String,
    val conditions: List<ElementCondition>
) {

    @Keep
    data class Editable(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val identifierRef: String,
        private val elementLayout: ElementLayout,
        val placeholder: LocalizableString,
        val preFilledText: String,
        val content: TextContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ElementCondition>,
        val availableFonts: List<TextFont>
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, elementLayout, identifierRef, colorKeyRef, conditionsRef)

    @Keep
    data class Interpolated(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: ElementLayout,
        private val identifierRef: String,
        val font: TextFont,
        private val colorKeyRef: String,
        private val conditionsRef: List<ElementCondition>,
        val placeholder: LocalizableString,
        val content: Content
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, layoutRef, identifierRef, colorKeyRef, conditionsRef) {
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
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: ElementLayout,
        private val identifierRef: String,
        val forcedContent: StaticTextContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ElementCondition>
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, layoutRef, identifierRef, colorKeyRef, conditionsRef)

    /**
     * Changing yearMonth changes this slot's equals and hashCode, because it is a constructor
     * property of a data class.
     */
    @Keep
    data class DateText(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: ElementLayout,
        private val identifierRef: String,
        val font: TextFont,
        private val colorKeyRef: String,
        private val conditionsRef: List<ElementCondition>,
        val dateDefinition: ContentDateDefinition,
        val order: Int,
        var yearMonth: YearMonth
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, layoutRef, identifierRef, colorKeyRef, conditionsRef)

    /**
     * The slot's color key selects a text color within the layout's chosen color definition.
     */
    fun getHexColor(layout: ContentLayout): String {
        /**
         * Throws when the layout's own color key has no entry in its available colors. The slot's
         * key is only looked up after that.
         */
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

    fun getInterpolatedContent(interpolatedInfo: InterpolatedInfo, dateInterpolatedValues: List<ContentDateCell.InterpolatedValues>): ArgumentPair {
        // Only interpolated slots resolve content. The others get empty text and no font.
        if (this !is Interpolated) return ArgumentPair("", null)
        return when (this.content) {
            Interpolated.Content.TITLE -> ArgumentPair(interpolatedInfo.title, interpolatedInfo.titleFont?.res)
            Interpolated.Content.DATE_TITLE -> {
                ArgumentPair(getTitleYear(interpolatedInfo.startingYearMonth), null)
            }
            // Both value kinds resolve the same way, from the per-date values keyed by this slot's
            // identifier.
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

    private fun getGiftCardExpiration(): ArgumentPair {
        // The date depends on today's clock. It is formatted in the default locale's long style,
        // so the text varies by device.
        val dayOfNextYear = LocalDate.now().plusYears(1)
        return ArgumentPair(dayOfNextYear.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)), null)
    }

    private fun getInterpolatedValue(interpolatedValues: List<ContentDateCell.InterpolatedValues>): String {
        if (interpolatedValues.isEmpty()) return ""
        val date = this as? Interpolated ?: return ""

        // Slots are matched to values by identifier. The first match wins, and a missing key gives
        // empty text.
        val interpolatedValue = interpolatedValues.firstOrNull { values -> values.key == date.identifier }
        return interpolatedValue?.value ?: ""
    }

    fun hasBlankContent(title: String, yearMonth: YearMonth?, dateInterpolatedValues : List<ContentDateCell.InterpolatedValues>, price: String): Boolean {
        // No title font is passed because only the resolved text is checked here.
        val interpolatedInfo = InterpolatedInfo(title, null, yearMonth, price)
        // Forced and date slots never count as blank. Editable and interpolated text that is only
        // whitespace counts as blank.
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

        fun getTitleYear(startingYearMonth: YearMonth?): String {
            // With no starting month there is no title year, so the text is empty.
            if (startingYearMonth == null) return ""

            val start = startingYearMonth
            // Eleven months past the start closes a twelve-month span. For example, 2023-01 ends
            // at 2023-12 and gives "2023", while 2023-02 ends at 2024-01 and gives "2023-2024".
            val end = startingYearMonth.plusMonths(11)

            return if (end.year == start.year) {
                "%04d".format(start.year)
            } else {
                "%04d".format(start.year) + "-" + "%04d".format(end.year)
            }
        }
    }
}
