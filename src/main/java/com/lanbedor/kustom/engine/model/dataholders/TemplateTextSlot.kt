/*
 * Models the text slots of a template as a closed set of four variants, so a when over
 * TemplateTextSlot that covers all four branches needs no else. Every variant carries the same
 * eight base fields, so code holding only the base type can read anchor, orientation, size, line
 * count, layout, identifier, color key and conditions without knowing the variant. Fields that
 * belong to one variant, such as fonts, placeholders, content kind or date definition, can only be
 * reached after a type check on the subclass.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import com.lanbedor.shared.custo.model.Anchor
import com.lanbedor.shared.custo.model.ElementLayout

/**
 * Shared fields live in the base class. Each subclass overrides them in its constructor
 * and passes them up, so the data-class equals, hashCode and copy still cover them through those
 * parameters.
 */
@Keep
sealed class TemplateTextSlot(
    open val textAnchor: Anchor,
    open val textOrientation: Int,
    open val fontSize: Float,
    open val linesCount: Int,
    open val layout: ElementLayout,
    open val identifier: String,
    open val colorKey: String,
    open val conditions: List<ElementCondition>
) {
    /**
     * Takes identifier before layout, unlike the other subclasses and the base. Calls that
     * pass arguments by position must follow this order.
     */
    @Keep
    data class Editable(
        override val textAnchor: Anchor,
        override val textOrientation: Int,
        override val fontSize: Float,
        override val linesCount: Int,
        override val identifier: String,
        override val layout: ElementLayout,
        val placeholder: LocalizableString,
        val preFilledText: LocalizableString,
        val font: TextFont,
        override val colorKey: String,
        override val conditions: List<ElementCondition>,
        val availableFonts: List<TextFont>
    ) : TemplateTextSlot(
        textAnchor,
        textOrientation,
        fontSize,
        linesCount,
        layout,
        identifier,
        colorKey,
        conditions
    )

    /**
     * Differs from Editable in having neither pre-filled text nor a list of available fonts. Its
     * kind of text is fixed by one Content value, and as a data class, two slots that differ only
     * in content are unequal.
     */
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
    ) : TemplateTextSlot(
        textAnchor,
        textOrientation,
        fontSize,
        linesCount,
        layout,
        identifier,
        colorKey,
        conditions
    ) {
        /**
         * Each constant carries its own tag string, and the tag is not always the lowercased
         * constant name, so code that looks up a constant by tag must compare against tag rather
         * than name().
         */
        @Keep
        enum class Content(val tag: String) {
            VALUE("value"),
            VALUE_NUMBER("value_number"),
            DATE_TITLE("date_title"),
            TITLE("title"),
            GIFT_CARD_AMOUNT("gift_card_amount"),
            GIFT_CARD_CODE("gift_card_code"),
            /**
             * This constant's name ends in EXPIRE_DATE but its tag ends in expire_at, so
             * name().lowercase() gives gift_card_expire_date, which matches no tag in this enum.
             */
            GIFT_CARD_EXPIRE_DATE("gift_card_expire_at"),
            SECRET_AMOUNT("secret_amount"),
            SECRET_CODE("secret_code"),
            SECRET_EXPIRE_DATE("secret_expire_at")
        }
    }

    /**
     * Holds a TemplateDateDefinition plus an order number. Like every other constructor parameter,
     * order takes part in equals and hashCode, so two slots that differ only in order are unequal.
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
        val dateDefinition: TemplateDateDefinition,
        val order: Int
    ) : TemplateTextSlot(
        textAnchor,
        textOrientation,
        fontSize,
        linesCount,
        layout,
        identifier,
        colorKey,
        conditions
    )

    /**
     * The only variant with no font field. Its text is the given StaticTextContent, and it has no
     * placeholder.
     */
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
    ) : TemplateTextSlot(
        textAnchor,
        textOrientation,
        fontSize,
        linesCount,
        layout,
        identifier,
        colorKey,
        conditions
    )
}
