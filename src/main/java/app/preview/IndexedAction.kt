/*
 * Bundles seven one-argument bodies chosen by `arity`. Each uses `marker` as a position and
 * `value` as captured data. They store into a map or an array, scale a pager page, bind a nullable
 * Boolean, Long or String to a SQLite statement, or insert a collection into a list. The
 * two-argument constructor fixes arity 6, the list insertion at `marker`.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.sqlite.db.SupportSQLiteProgram
import kotlin.math.abs

// One-argument lambdas bound to an index (`marker`) and a captured value;
// `arity` selects the body.
@Suppress("UNCHECKED_CAST")
internal class IndexedAction(
  private val marker: Int,
  private val arity: Int,
  private val value: Any?,
) : Function1<Any?, Any?> {

  constructor(marker: Int, collection: Collection<*>) : this(marker, 6, collection)

  override fun invoke(p1: Any?): Any? =
    when (arity) {
      // stores the reported value under the index
      0 -> {
        (value as MutableMap<Int, Any?>)[marker] = p1
        Unit
      }

      1 -> {
        (value as Array<Any?>)[marker + 1] = p1
        Unit
      }

      // shrinks pages by up to 20% as they move away from the current one
      2 -> {
        val scope = p1 as GraphicsLayerScope
        val pagerState = value as PagerState
        // Example: current page 3, marker 2 and fraction 0.25 give 1.25, which is clamped to 1, so
        // the scale is 0.8. The current page at fraction 0 keeps scale 1.
        val offset = (pagerState.currentPage - marker).toFloat()
        val scale =
          1.0f - abs(pagerState.currentPageOffsetFraction + offset).coerceIn(0.0f, 1.0f) * 0.2f
        scope.scaleX = scale
        scope.scaleY = scale
        Unit
      }

      // SQL parameters are 1-based
      3 -> {
        val statement = p1 as SupportSQLiteProgram
        val flag = value as Boolean?
        if (flag == null) {
          statement.bindNull(marker + 1)
        } else {
          // SQLite has no boolean type, so true binds 1 and false binds 0.
          statement.bindLong(marker + 1, if (flag) 1L else 0L)
        }
        Unit
      }

      4 -> {
        val statement = p1 as SupportSQLiteProgram
        val number = value as Long?
        val index = marker + 1
        if (number == null) {
          statement.bindNull(index)
        } else {
          statement.bindLong(index, number)
        }
        Unit
      }

      5 -> {
        val statement = p1 as SupportSQLiteProgram
        val text = value as String?
        val index = marker + 1
        if (text == null) {
          statement.bindNull(index)
        } else {
          statement.bindString(index, text)
        }
        Unit
      }

      else -> (p1 as MutableList<Any?>).addAll(marker, value as Collection<Any?>)
    }
}
