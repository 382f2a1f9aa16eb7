/*
 * Turns each ContentTextSlot variant into a text item for TextElementView. Only Editable slots
 * become EditableTextArea, which also carries the slot itself. Forced, Interpolated and DateText
 * slots all become read-only ForcedTextArea. The text comes from the slot content, localized
 * forced text, caller-supplied interpolated text, or a date definition. The color always comes
 * from the model, never from the slot.
 */
package text.element

import app.page.EditableTextArea
import app.page.ForcedTextArea
import text.item.ITextItem
import com.lanbedor.kustom.engine.model.dataholders.ContentDateValue
import com.lanbedor.kustom.engine.model.dataholders.ContentDayDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentMonthDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot

internal object TextItemFactory {
    @JvmSynthetic
    fun create(params: TextItemModel): ITextItem {
        val customContentTextSlot = params.textModel
        val locale = params.locale
        return when (customContentTextSlot) {
            is ContentTextSlot.Editable -> {
                // This is the only branch that passes the slot as the final argument; the
                // ForcedTextArea branches have no slot argument.
                EditableTextArea(
                    customContentTextSlot.identifier,
                    customContentTextSlot.textAnchor,
                    customContentTextSlot.textOrientation,
                    customContentTextSlot.fontSize,
                    params.textColorHex,
                    customContentTextSlot.content.font.res,
                    customContentTextSlot.content.text,
                    customContentTextSlot.placeholder.toLocalizedString(locale),
                    customContentTextSlot.linesCount,
                    customContentTextSlot,
                )
            }

            is ContentTextSlot.Forced -> {
                // Forced text is localized with the model's locale. The placeholder is empty, so
                // blank forced text displays as empty.
                ForcedTextArea(
                    customContentTextSlot.identifier,
                    customContentTextSlot.textAnchor,
                    customContentTextSlot.textOrientation,
                    customContentTextSlot.fontSize,
                    params.textColorHex,
                    customContentTextSlot.forcedContent.font.res,
                    customContentTextSlot.forcedContent.text.toLocalizedString(
                        locale,
                    ),
                    "",
                    customContentTextSlot.linesCount,
                )
            }

            is ContentTextSlot.Interpolated -> {
                val interpolatedText = params.interpolatedText
                // Interpolated slots depend on the caller for their text; a null value throws
                // IllegalArgumentException here.
                requireNotNull(interpolatedText)
                // A font from the model, when present, overrides the slot's own font.
                ForcedTextArea(
                    customContentTextSlot.identifier,
                    customContentTextSlot.textAnchor,
                    customContentTextSlot.textOrientation,
                    customContentTextSlot.fontSize,
                    params.textColorHex,
                    params.interpolatedFontRes ?: customContentTextSlot.font.res,
                    interpolatedText,
                    customContentTextSlot.placeholder.toLocalizedString(
                        locale,
                    ),
                    customContentTextSlot.linesCount,
                )
            }

            is ContentTextSlot.DateText -> {
                val dateDefinition = customContentTextSlot.dateDefinition
                // Day definitions index a 1-based order into the dictionary, so order 1 reads
                // dayDictionary[0], while order 0 or a value past the list size throws. Month
                // definitions describe the slot's yearMonth. Any other definition type throws
                // NoWhenBranchMatchedException.
                val dayDictionaryValue = when (dateDefinition) {
                    is ContentDayDefinition -> {
                        (dateDefinition.dayDictionary[customContentTextSlot.order - 1] as ContentDateValue).value
                    }

                    is ContentMonthDefinition -> {
                        dateDefinition.getMonthDescription(customContentTextSlot.yearMonth)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // Date text has an empty placeholder, like forced text.
                ForcedTextArea(
                    customContentTextSlot.identifier,
                    customContentTextSlot.textAnchor,
                    customContentTextSlot.textOrientation,
                    customContentTextSlot.fontSize,
                    params.textColorHex,
                    customContentTextSlot.font.res,
                    dayDictionaryValue,
                    "",
                    customContentTextSlot.linesCount,
                )
            }
        }
    }
}
