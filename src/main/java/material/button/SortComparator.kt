/*
 * Orders items in one of three ways, chosen by kind, with source supplying what that way needs.
 * Toggle-group buttons are ordered by their state, Files by a key from an EditPaymentBinding, and
 * ItemResults by the text of a selector's result.
 */
package material.button

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import java.util.Comparator
import items.ItemResult
import payment.EditPaymentBinding

class SortComparator(val source: Any, val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {

        val result = when (kind) {
            0 -> {
                o1 as MaterialButton
                o2 as MaterialButton
                // Boolean ordering puts false first, so unchecked buttons come before checked ones
                // and unpressed before pressed. Remaining ties fall back to each button's position
                // in the group.
                val comparison = o1.isChecked.compareTo(o2.isChecked)
                if (comparison != 0) {
                    comparison
                } else {
                    val pressedComparison = o1.isPressed.compareTo(o2.isPressed)
                    if (pressedComparison != 0) pressedComparison
                    else {
                        val n1 = (source as MaterialButtonToggleGroup).indexOfChild(o1)
                        // source is already smart-cast to MaterialButtonToggleGroup by the cast on
                        // the line above.
                        val n2 = source.indexOfChild(o2)
                        n1.compareTo(n2)

                    }
                }
            }

            1 -> {
                val binding = source as EditPaymentBinding
                compareValues(binding.sortKey(o1 as File), binding.sortKey(o2 as File))
            }

            else -> {
                // Both results pass through toString, so the order is textual: 10 sorts before 9
                // because "10" < "9".
                val selector = source as (ItemResult) -> Any?
                compareValues(selector(o1 as ItemResult).toString(), selector(o2 as ItemResult).toString())
            }
        }
        return result
    }
}
