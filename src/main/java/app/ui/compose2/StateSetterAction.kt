/*
 * Zero-argument action whose code decides what it does to one shared state. Code 9 returns the
 * value as a list without changing it. Listed codes set false, true, an empty string or
 * FontPanelState.VISIBLE. Any other code toggles a Boolean.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import app.gesture.FontPanelState
import kotlin.jvm.internal.Lambda

class StateSetterAction(val state: MutableState<Any?>, val action: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (action) {
            9 -> return state.value as List<*>
            5, 6, 7 -> {
                state.value = false
            }
            8, 10 -> state.value = FontPanelState.VISIBLE
            0, 1, 4, 11, 14, 15, 18, 19 -> state.value = false
            2, 3, 13, 20 -> state.value = true
            12 -> state.value = ""
            else -> state.value = !(state.value as Boolean)
        }
        return Unit
    }
}
