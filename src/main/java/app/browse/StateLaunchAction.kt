/*
 * Kinds 0 and 1 launch a coroutine in owner that animates the scroll state to offset, and return
 * without waiting for it. Any other kind gives the swipe state of owner, as L0_2, new Closed and
 * Open anchors built from offset, but only when these differ from its current ones.
 */
package app.browse

import B.O0_2
import Q.C0_2
import Q.L0_2
import Q.M0_2
import Q.i1_2
import c1.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateLaunchAction(
    private val offset: Float,
    private val kind: Int,
    private val owner: Any?,
    private val state: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val scrollState = state as O0_2
                val target = offset
                val block = ScrollToPageCoroutine(scrollState, target)
                (owner as CoroutineScope).launch(block = block)
            }
            1 -> {
                val scrollState = state as O0_2
                val target = offset
                val block = ScrollToIndexCoroutine(scrollState, target)
                (owner as CoroutineScope).launch(block = block)
            }
            else -> {
                val drawerState = owner as L0_2
                drawerState.b = state as b_2
                val target = offset
                val anchors = C0_2(target, 0f)
                val map = LinkedHashMap<Any, Any?>()
                map.put(M0_2.Closed, anchors.d)
                map.put(M0_2.Open, anchors.e)
                val anchorMap = i1_2(map)
                val swipeState = drawerState.a
                // The target comes from the anchorMap.a lookup for swipeState.j.f() when that
                // value is a number. It falls back to current.value when the value is NaN or the
                // lookup returns null.
                val isNaN = java.lang.Float.isNaN(swipeState.j.f())
                val current = swipeState.h
                var targetValue: Any?
                if (!isNaN) {
                    targetValue = anchorMap.a(swipeState.j.f())
                    if (targetValue == null) {
                        targetValue = current.value
                    }
                } else {
                    targetValue = current.value
                }
                // Nothing changes when swipeState.d() already equals the new map. Otherwise the
                // map is stored first, and swipeState.i runs only if swipeState.k returns false
                // for the target.
                if (swipeState.d() != anchorMap) {
                    swipeState.m.value = anchorMap
                    if (!swipeState.k(targetValue)) {
                        swipeState.i(targetValue)
                    }
                }
            }
        }
    }
}
