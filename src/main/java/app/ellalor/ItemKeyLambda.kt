/*
 * Maps a row index to a value the lazy list asks for, either an item key or a content type, by
 * reading list[index] with the cast chosen by variant. ListBuilderLambda passes variants 0, 1 and
 * 2 as key functions.
 */
package app.ellalor

import addons.ui.UiAddon
import app.album.options.ColorOption
import filter.FilterChoiceData
import app.page.PageItem
import app.util.list.ItemList
import kotlin.jvm.internal.Lambda

class ItemKeyLambda(val list: ItemList, val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val i = (p as Number).toInt()
        when (variant) {
            0 -> {
                val photoUri = (list[i] as FilterChoiceData).photoUri
                // Every entry without a photoUri falls back to the same key, 0.
                return if (photoUri != null) photoUri.id else 0
            }

            1 -> {
                return (list[i] as UiAddon).id
            }

            2 -> {
                return (list[i] as ColorOption).key
            }

            3 -> {
                return (list[i] as PageItem).key
            }

            // Variant 4 and the variants above 5 return a content type rather than a key, while 3
            // and 5 both return the item's key.
            4 -> {
                return (list[i] as PageItem).contentType()
            }

            5 -> {
                return (list[i] as PageItem).key
            }

            else -> {
                return (list[i] as PageItem).contentType()
            }
        }
    }
}
