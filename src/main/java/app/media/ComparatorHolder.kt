/*
 * Compares items in one of two ways, chosen by kind. Kinds 0 and 1 sort by a descending score
 * taken from target. Any other kind treats target as selector functions and uses the first
 * selector whose values differ.
 */
package app.media

import app.ranking.WeightScorer
import app.ui.util.UiUtils

class ComparatorHolder(val target: Any, val kind: Int) : Comparator<Any?> {

   override fun compare(o: Any?, o1: Any?): Int {
      return when (kind) {
         // Subtracting the first item's score from the second's sorts higher scores first: with
         // scores 5 and 2 the result is 2 - 5 = -3, so the 5 comes first.
         0 -> (target as PriorityScorer).priorityOf(o1) - (target as PriorityScorer).priorityOf(o)
         1 -> (target as WeightScorer).weightOf(o1) - (target as WeightScorer).weightOf(o)
         else -> {
            var result = 0

            for (selector in (target as Array<(Any?) -> Any?>)) {
               val comparisonResult = UiUtils.compareNullable(
                  selector.invoke(o) as Comparable<*>?,
                  selector.invoke(o1) as Comparable<*>?
               )

               if (comparisonResult != 0) {
                  result = comparisonResult
                  break
               }
            }

            // Stays 0 when the array is empty or every selector ties.
            result
         }
      }
   }
}
