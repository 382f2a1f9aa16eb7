/*
 * Describes text slots as a sealed hierarchy whose four variants differ in where their text comes
 * from: fixed forced content, user-editable text with a placeholder, an interpolated content kind,
 * or a date tied to a YearMonth. Each variant takes the shared settings as private Ref parameters
 * and passes them to the base constructor. Callers can therefore read anchor, orientation, size,
 * line count, layout, identifier, colour key and conditions from any ContentTextSlot. The
 * data-class equals, hashCode and copy are built from each variant's own parameters.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep
import java.time.YearMonth
import model.EditableContent
import model.Font
import model.ForcedContent
import model.Placeholder
import model.TextAnchor
import model.TextLayout

@Keep
sealed class ContentTextSlot(
    val textAnchor: TextAnchor,
    val textOrientation: Int,
    val fontSize: Float,
    val linesCount: Int,
    val layout: TextLayout,
    val identifier: String,
    val colorKey: String,
    val conditions: List<ContentCondition>
) {
    @Keep
    data class Forced(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: TextLayout,
        private val identifierRef: String,
        val forcedContent: ForcedContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, layoutRef, identifierRef, colorKeyRef, conditionsRef)

    /**
     * Callers passing arguments by position must note that identifierRef comes before layoutRef
     * here, the reverse of the other three variants.
     */
    @Keep
    data class Editable(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val identifierRef: String,
        private val layoutRef: TextLayout,
        val placeholder: Placeholder,
        val preFilledText: String,
        val content: EditableContent,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>
    ) : ContentTextSlot(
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
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: TextLayout,
        private val identifierRef: String,
        val font: Font,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
        val placeholder: Placeholder,
        val content: Content
    ) : ContentTextSlot(textAnchorRef, textOrientationRef, fontSizeRef, linesCountRef, layoutRef, identifierRef, colorKeyRef, conditionsRef) {
        @Keep
        enum class Content {
            DATE_TITLE,
            TITLE,
            VALUE,
            VALUE_NUMBER;
        }
    }

    /**
     * yearMonth is the only var among the slot properties, and as a primary-constructor property
     * it takes part in equals, hashCode and copy, so changing it changes how the slot compares.
     */
    @Keep
    data class DateText(
        private val textAnchorRef: TextAnchor,
        private val textOrientationRef: Int,
        private val fontSizeRef: Float,
        private val linesCountRef: Int,
        private val layoutRef: TextLayout,
        private val identifierRef: String,
        val font: Font,
        private val colorKeyRef: String,
        private val conditionsRef: List<ContentCondition>,
        val dateDefinition: ContentDateDefinition,
        val order: Int,
        var yearMonth: YearMonth
    ) : ContentTextSlot(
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
