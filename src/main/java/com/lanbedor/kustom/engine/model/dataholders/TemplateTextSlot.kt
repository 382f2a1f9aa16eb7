package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout

/**
 * Shared fields live in the base class. Each subclass takes them as private constructor parameters
 * and passes them up, so the data-class equals, hashCode and copy still cover them through those
 * parameters.
 */
@Keep
sealed class TemplateTextSlot(
    val textAnchor: Anchor,
    val textOrientation: Int,
    val fontSize: Float,
    val linesCount: Int,
    val layout: ElementLayout,
    val identifier: String,
    val colorKey: String,
    val conditions: List<ElementCondition>
) {
    /**
     * Takes identifierRef before layoutRef, unlike the other subclasses and the base. Calls that
     * pass arguments by position must follow this order.
     */
    @Keep
    data class Editable(
        private val textAnchorRef: Anchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val identifierRef: String,
        private val layoutRef: ElementLayout,
        val placeholder: LocalizableString,
        val preFilledText: LocalizableString,
        val font: TextFont,
        private val colorKeyRef: String,
        private val conditionsRef: List<ElementCondition>,
        val availableFonts: List<TextFont>
    ) : TemplateTextSlot(
        textAnchorRef,
        textOrientationRef,
        fontSizeRef,
        linesCountRef,
        layoutRef,
        identifierRef,
        colorKeyRef,
        conditionsRef
    )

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
    ) : TemplateTextSlot(
        textAnchorRef,
        textOrientationRef,
        fontSizeRef,
        linesCountRef,
        layoutRef,
        identifierRef,
        colorKeyRef,
        conditionsRef
    ) {
        /**
         * Each tag is separate from the entry name and need not match it; for example,
         * GIFT_CARD_EXPIRE_DATE has the tag "gift_card_expire_at". Renaming an entry leaves its
         * tag unchanged.
         */
        @Keep
        enum class Content(val tag: String) {
            VALUE("value"),
            VALUE_NUMBER("value_number"),
            DATE_TITLE("date_title"),
            TITLE("title"),
            GIFT_CARD_AMOUNT("gift_card_amount"),
            GIFT_CARD_CODE("gift_card_code"),
            GIFT_CARD_EXPIRE_DATE("gift_card_expire_at"),
            SECRET_AMOUNT("secret_amount"),
            SECRET_CODE("secret_code"),
            SECRET_EXPIRE_DATE("secret_expire_at")
        }
    }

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
        val dateDefinition: TemplateDateDefinition,
        val order: Int
    ) : TemplateTextSlot(
        textAnchorRef,
        textOrientationRef,
        fontSizeRef,
        linesCountRef,
        layoutRef,
        identifierRef,
        colorKeyRef,
        conditionsRef
    )

    /**
     * Holds fixed content in forcedContent instead of a font, placeholder or pre-filled text.
     */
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
    ) : TemplateTextSlot(
        textAnchorRef,
        textOrientationRef,
        fontSizeRef,
        linesCountRef,
        layoutRef,
        identifierRef,
        colorKeyRef,
        conditionsRef
    )
}
