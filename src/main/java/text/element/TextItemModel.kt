/*
 * Bundles a text slot with the color, locale, and the optional interpolated text and font that
 * TextItemFactory needs.
 */
package text.element

import com.lanbedor.kustom.base.model.ContentLocale
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot

data class TextItemModel(
    @JvmField val textModel: ContentTextSlot,
    @JvmField val textColorHex: String,
    @JvmField val locale: ContentLocale,
    @JvmField val interpolatedText: String?,
    @JvmField val interpolatedFontRes: Int?,
)
