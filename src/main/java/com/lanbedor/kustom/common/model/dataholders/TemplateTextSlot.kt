/*
 * Describes a template text slot as one of four variants: forced content, editable text,
 * interpolated content or date text. All variants share anchor, orientation, font size, line
 * count, layout, identifier, color key and display conditions. Each variant is a data class whose
 * private constructor properties are forwarded to the sealed base, which exposes them again as
 * public read-only values. Callers read the shared fields through the base type and use a `when`
 * over the subclasses to reach the data specific to each variant.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep
import template.Font
import template.ForcedContent
import template.Layout
import template.TextAnchor
import template.TextValue

@Keep
@Suppress("LongParameterList")
sealed class TemplateTextSlot(
    textAnchor: TextAnchor,
    textOrientation: Int,
    fontSize: Float,
    linesCount: Int,
    layout: Layout,
    identifier: String,
    colorKey: String,
    conditions: List<ContentCondition>,
) {
    /**
     * These base values are set once from the constructor arguments. A subclass's equals and
     * hashCode do not use them; they use the subclass's own constructor properties, which hold the
     * same values under the Ref names.
     */
    val textAnchor: TextAnchor = textAnchor
    val textOrientation: Int = textOrientation
    val fontSize: Float = fontSize
    val linesCount: Int = linesCount
    val layout: Layout = layout
    val identifier: String = identifier
    val colorKey: String = colorKey
    val conditions: List<ContentCondition> = conditions

    /**
     * The generated equals, hashCode, toString and copy cover every constructor property, the
     * private Ref ones included. Two Forced slots with the same forcedContent but different font
     * sizes are therefore not equal.
     */
    @Keep
    data class Forced(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: Layout,
        private val identifierRef: String,
        val forcedContent: ForcedContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
    ) : TemplateTextSlot(
        textAnchor = textAnchorRef,
        textOrientation = textOrientationRef,
        fontSize = fontSizeRef,
        linesCount = linesCountRef,
        layout = layoutRef,
        identifier = identifierRef,
        colorKey = colorKeyRef,
        conditions = conditionsRef
    )

    /**
     * Unlike the other variants, this one takes identifierRef before layoutRef, so positional
     * constructor calls must follow this order. Named arguments avoid mixing them up.
     */
    @Keep
    data class Editable(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val identifierRef: String,
        private val layoutRef: Layout,
        val placeholder: TextValue,
        val preFilledText: TextValue,
        val font: Font,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
    ) : TemplateTextSlot(
        textAnchor = textAnchorRef,
        textOrientation = textOrientationRef,
        fontSize = fontSizeRef,
        linesCount = linesCountRef,
        layout = layoutRef,
        identifier = identifierRef,
        colorKey = colorKeyRef,
        conditions = conditionsRef
    )

    /**
     * Content selects one of a fixed set of sources, and placeholder and font are stored alongside
     * it.
     */
    @Keep
    @Suppress("MaxLineLength")
    data class Interpolated(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: Layout,
        private val identifierRef: String,
        val font: Font,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
        val placeholder: TextValue,
        val content: Content
    ) : TemplateTextSlot(
        textAnchor = textAnchorRef,
        textOrientation = textOrientationRef,
        fontSize = fontSizeRef,
        linesCount = linesCountRef,
        layout = layoutRef,
        identifier = identifierRef,
        colorKey = colorKeyRef,
        conditions = conditionsRef
    ) {
        // Each constant carries a tag in lowercase snake case, so VALUE_NUMBER has the tag
        // "value_number". Any lookup by tag must match these exact strings.
        @Keep
        enum class Content(val tag: String) { VALUE("value"), VALUE_NUMBER("value_number"), DATE_TITLE("date_title"), TITLE("title"), BOOK_TITLE("book_title") }
    }

    /**
     * Adds a date definition and an integer order to the shared fields. Nothing here checks
     * whether order is in range or unique.
     */
    @Keep
    @Suppress("MaxLineLength")
    data class DateText(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: Layout,
        private val identifierRef: String,
        val font: Font,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
        val dateDefinition: TemplateDateDefinition,
        val order: Int
    ) : TemplateTextSlot(
        textAnchor = textAnchorRef,
        textOrientation = textOrientationRef,
        fontSize = fontSizeRef,
        linesCount = linesCountRef,
        layout = layoutRef,
        identifier = identifierRef,
        colorKey = colorKeyRef,
        conditions = conditionsRef
    )
}
