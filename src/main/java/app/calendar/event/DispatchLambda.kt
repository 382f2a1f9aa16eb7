/*
 * Holds four arguments and a variant code; invoking it as a composable passes the four unchanged
 * to one of two composables.
 */
package app.calendar.event

import androidx.compose.runtime.Composable
import common.TitledSwitch
import k0.l_2

// Re-runs either EventDateField or TitledSwitch, chosen by variant.
class DispatchLambda(
    private val tag: String,
    private val visible: Boolean, private val content: () -> Unit,
    private val modifier: l_2,
    private val variant: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (variant) {
            // Only 0 picks EventDateField; every other value, negatives included, goes to
            // TitledSwitch.
            0 -> EventDateField(tag, visible, content, modifier)

            else -> TitledSwitch(tag, visible, content, modifier)
        }
    }
}
