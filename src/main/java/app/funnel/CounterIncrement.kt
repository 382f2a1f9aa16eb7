/*
 * Adds one to the wrapped MutableIntState on each call, so a value of 3 becomes 4.
 */
package app.funnel

import androidx.compose.runtime.MutableIntState

class CounterIncrement(
    private val counter: MutableIntState,
    private val kind: Int
) : () -> Unit {
    override operator fun invoke() {
        counter.intValue = counter.intValue + 1
    }
}
