/*
 * Observable property delegate whose after-change hook pushes each newly assigned value into the
 * target's story recycler. Kind 0 passes a new group item list through Xg.n_2.i1 before storing
 * it, and kind 1 stores a cart as given.
 */
package N6

import com.appsamurai.storyly.data.managers.product.STRCart
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Dual observable property setter.
 *
 * Pushes group item list or cart changes to the story recycler.
 */
class ObservedListSetter : ObservableProperty<Any?> {
    private val kind: Int
    private val target: OverlayController

    /**
     * The cart form starts from null and the list form from the given list; nothing reaches the
     * recycler until the first assignment.
     */
    constructor(target: OverlayController) : super(null) {
        this.kind = 1; this.target = target
    }

    constructor(list: ArrayList<Any?>, target: OverlayController) : super(list) {
        this.kind = 0; this.target = target
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a non-null list, so assigning null here throws.
                val list = newValue as List<*>
                val oldList = oldValue as List<*>
                target.storyRecycler.storylyGroupItems = Xg.n_2.i1(list)
            }

            else -> {
                val cart = newValue as STRCart?
                val oldCart = oldValue as STRCart?
                target.storyRecycler.cart = cart
            }
        }
    }
}
