package app.preview

import com.appsamurai.storyly.StoryGroupType
import app.contentpage.PageWithLayout
import dates.formatMonthTitle
import app.custo2.Descriptor
import `j$`.time.YearMonth
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonElement
import layout.Placeable
import layout.PlacementScope
import app.album.options.CategoryOption
import app.album.options.CellColor2
import app.album.options.ColorOption
import app.album.options.FontOption
import app.album.options.LayoutOption
import options.OptionItem
import app.custo.editor.PageItem
import storyjson.wrap
import unit.IntOffset

/**
 * One-argument lambdas over [items]; [kind] selects which body runs.
 */
class DispatchLambda(val items: List<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val item = items[(p1 as Number).toInt()] as OptionItem
                when (item) {
                    is CategoryOption -> item.category.name
                    is CellColor2 -> item.key
                    is ColorOption -> item.key
                    is LayoutOption -> item.key
                }
            }
            1 -> items[(p1 as Number).toInt()]!!.javaClass.simpleName
            2 -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) { PlacementScope.placeWithLayer(scope, items[i] as Placeable, 0, 0) }
                Unit
            }
            3 -> (items[(p1 as Number).toInt()] as Descriptor).label()
            4 -> (items[(p1 as Number).toInt()] as PageItem).pageData.id
            5, 6, 10, 11, 19, 20 -> {
                items[(p1 as Number).toInt()]
                null
            }
            7, 12 -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) { PlacementScope.placeRelative(scope, items[i] as Placeable, 0, 0) }
                Unit
            }
            8 -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) {
                    val pair = items[i] as Pair<*, *>
                    PlacementScope.placeAt(scope, pair.first as Placeable, (pair.second as IntOffset).packedValue)
                }
                Unit
            }
            13 -> {
                val scope = p1 as PlacementScope
                val last = items.lastIndex
                if (last >= 0) { var j = 0; while (true) { PlacementScope.placeRelative(scope, items[j] as Placeable, 0, 0); if (j == last) break else j++ } }
                Unit
            }
            14 -> formatMonthTitle(items[(p1 as Number).toInt()] as YearMonth)
            15 -> {
                for (i in items.indices) (items[i] as (Any?) -> Any?).invoke(p1)
                Unit
            }
            16 -> {
                val builder = p1 as JsonArrayBuilder
                for (element in wrap(StoryGroupType.Default, items).elements as List<JsonElement>) builder.add(element)
                Unit
            }
            17 -> (items[(p1 as Number).toInt()] as FontOption).font.identifier
            18 -> (items[(p1 as Number).toInt()] as PageWithLayout).pageData.id
            else -> {
                val scope = p1 as PlacementScope
                for (i in items.indices) { PlacementScope.place(scope, items[i] as Placeable, 0, 0) }
                Unit
            }
        }
    }
}
