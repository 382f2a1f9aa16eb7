/*
 * Lets one function-reference object serve three callbacks: each branch casts its four untyped
 * arguments to the types it expects, so other argument types throw ClassCastException, and every
 * branch returns Unit.
 */
package app.compose.content

import androidx.compose.ui.geometry.Offset
import app.swipe.SwipeGesture
import app.swipe.SwipeGestureHandler
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.analytics.StorylyEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to a four-argument callback, chosen by [kind]: 0 forwards a transform of a
 * [SwipeState] to the referenced function, 1 dispatches a swipe gesture to the callbacks of a
 * [SwipeGestureHandler], any other value forwards a Storyly event to the listener of a [StorylyView].
 * */
class GestureFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val state = p1 as SwipeState
                val scale = (p2 as Number).toFloat()
                val offset = p3 as Offset
                val rotation = (p4 as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                (receiver as (SwipeState, Float, Offset, Float) -> Unit).invoke(state, scale, offset, rotation)
                return Unit
            }

            1 -> {
                val gesture = p1 as SwipeGesture
                val start = p2 as Pair<*, *>
                val end = p3 as Pair<*, *>
                val amount = (p4 as Number).toFloat()
                val handler = receiver as SwipeGestureHandler
                val callbacks = handler.callbacks
                // Ordinals 2 and 3 both go to the horizontal handler, and ordinals outside 2 to 5
                // do nothing.
                when (gesture.ordinal) {
                    2, 3 -> callbacks.onSwipeHorizontal()

                    4 -> callbacks.onSwipeUp(start)

                    5 -> {
                        // A NaN amount marks the end of the downward swipe.
                        if (amount.isNaN()) {
                            // Travel is the end second component minus the start second component:
                            // 100 to 500 gives 400, which is over 350 and completes the swipe,
                            // while 100 to 300 gives 200 and cancels it.
                            if ((end.second as Number).toFloat() - (start.second as Number).toFloat() > 350f) {
                                callbacks.onSwipeDownComplete()
                            } else {
                                callbacks.onSwipeDownCancel()
                            }
                        } else {
                            // While amount is a number, each step reports the current travel,
                            // which is negative when end lies above start.
                            callbacks.onSwipeDownMove((end.second as Number).toFloat() - (start.second as Number).toFloat())
                        }
                    }
                }
                return Unit
            }

            else -> {
                val event = p1 as StorylyEvent
                val group = p2 as StoryGroup?
                val story = p3 as Story?
                val component = p4 as StoryComponent?
                val view = receiver as StorylyView
                // When b is null, the event is dropped without any call.
                view.b?.storylyEvent(view, event, group, story, component)
                return Unit
            }
        }
    }
}
