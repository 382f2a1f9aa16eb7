/*
 * Routes analytics events raised for a StorylyView to the view's c object, doing nothing when c is
 * null. Product update, add and remove events go to storylyUpdateCartEvent, and every other event
 * goes to storylyEvent with only the view and the event.
 */
package app.storyview2

import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.analytics.StorylyEvent
import com.appsamurai.storyly.data.managers.product.STRCart
import com.appsamurai.storyly.data.managers.product.STRCartEventResult
import com.appsamurai.storyly.data.managers.product.STRCartItem
import compose.ComposeCallbackFactory

class ProductEventForwarder(
    private val view: StorylyView,
) : Function5<StorylyEvent, Function1<Any?, Unit>, Function1<STRCartEventResult, Unit>, STRCart?, STRCartItem?, Unit> {
    override fun invoke(
        event: StorylyEvent,
        successListener: Function1<Any?, Unit>,
        cartListener: Function1<STRCartEventResult, Unit>,
        cart: STRCart?,
        item: STRCartItem?
    ) {
        when (event) {
            // For these three events the cart, the item, the cart listener and a wrapped success
            // listener are passed on; for any other event those arguments are dropped.
            StorylyEvent.StoryProductUpdated, StorylyEvent.StoryProductAdded, StorylyEvent.StoryProductRemoved -> {
                val onSuccess = ComposeCallbackFactory(19, view, successListener)
                view.c?.storylyUpdateCartEvent(
                    view,
                    event,
                    cart,
                    item,
                    onSuccess,
                    cartListener,
                )
            }

            else -> {
                view.c?.storylyEvent(
                    view, event,
                )
            }
        }
    }
}
