package app.storyview2

import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRCartEventResult
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import compose.ComposeCallbackFactory

/**
 * Product update, add and remove events call peltedorUpdateCartEvent with cart, item and both
 * listeners. Every other event calls peltedorEvent. Nothing is sent when c is null.
 */
class ProductEventForwarder(
    private val view: PeltedorView,
) : Function5<PeltedorEvent, Function1<Any?, Unit>, Function1<STRCartEventResult, Unit>, STRCart?, STRCartItem?, Unit> {
    override fun invoke(
        event: PeltedorEvent,
        successListener: Function1<Any?, Unit>,
        cartListener: Function1<STRCartEventResult, Unit>,
        cart: STRCart?,
        item: STRCartItem?
    ) {
        when (event) {
            PeltedorEvent.StoryProductUpdated, PeltedorEvent.StoryProductAdded, PeltedorEvent.StoryProductRemoved -> {
                // successListener is wrapped before being passed on, while cartListener is passed
                // unchanged.
                val onSuccess = ComposeCallbackFactory(19, view, successListener)
                view.c?.peltedorUpdateCartEvent(
                    view,
                    event,
                    cart,
                    item,
                    onSuccess,
                    cartListener,
                )
            }

            else -> {
                view.c?.peltedorEvent(
                    view, event,
                )
            }
        }
    }
}
