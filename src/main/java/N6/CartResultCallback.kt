/*
 * Reacts to cart and layout callbacks, with kind picking the branch. Kinds 0 and 1 log a failed or
 * added cart event on the owning StoryView, then pass the value on to the wrapped callback. Kind 2
 * places three lists of layout items through one LayoutTagInfo. The fields are untyped and each
 * branch casts them, so a kind only works with the constructor that supplies it.
 */
package N6

import com.appsamurai.storyly.data.managers.product.STRCart
import com.appsamurai.storyly.data.managers.product.STRCartEventResult
import com.appsamurai.storyly.data.managers.product.STRCartItem
import kotlin.jvm.internal.Ref.IntRef
import layout.LayoutItem
import layout.LayoutTagInfo
import app.storyly.layer.StorylyLayerItem
import app.tracking.AnalyticsEventType

internal class CartResultCallback private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val cartItem: Any?,
    private val index: Int,
    private val extra: Any?,
    private val callback: Any?,
) : Function1<Any?, Unit> {

    /**
     * Used for kinds 0 and 1; kind comes last here but first in the private constructor.
     */
    constructor(
        owner: StoryView,
        cartItem: STRCartItem,
        index: Int,
        extra: StorylyLayerItem,
        callback: Function1<*, *>,
        kind: Int,
    ) : this(kind, owner, cartItem, index, extra, callback)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as STRCartEventResult
                val storyView = owner as StoryView
                // Tracking runs before the caller's callback, so the event is logged even if the
                // callback throws.
                storyView.analyticsTracker.trackProductEvent(
                    AnalyticsEventType.ProductCartAddFailed,
                    cartItem as STRCartItem,
                    index,
                    storyView.storylyGroupItem,
                    StoryView.currentStory(storyView),
                    extra as StorylyLayerItem,
                )
                (callback as Function1<Any?, Unit>).invoke(result)
                return
            }
            1 -> {
                val cart = value as STRCart
                val storyView = owner as StoryView
                storyView.analyticsTracker.trackProductEvent(
                    AnalyticsEventType.ProductCartAdded,
                    cartItem as STRCartItem,
                    index,
                    storyView.storylyGroupItem,
                    StoryView.currentStory(storyView),
                    extra as StorylyLayerItem,
                )
                (callback as Function1<Any?, Unit>).invoke(cart)
                return
            }
            else -> {
                val tagInfo = value as LayoutTagInfo
                val list = owner as List<*>
                for (i in list.indices) {
                    val item = list[i] as LayoutItem
                    // The step is read from the IntRef on each pass, so a value set after
                    // construction is used; for example, step 40 and i 2 give 80.
                    LayoutTagInfo.place(tagInfo, item, (callback as IntRef).element * i, 0)
                }
                for (element in cartItem as List<*>) {
                    val item = element as LayoutItem
                    // Offsets each item by its height from index, so taller items get smaller
                    // offsets; for example, index 100 and height 30 give 70.
                    LayoutTagInfo.place(tagInfo, item, 0, index - item.height)
                }
                for (element in extra as List<*>) {
                    val item = element as LayoutItem
                    LayoutTagInfo.place(tagInfo, item, 0, index - item.height)
                }
                return
            }
        }
    }

    /**
     * Fixes kind 2; the IntRef fills the callback slot, and the three lists fill owner, cartItem
     * and extra.
     */
    constructor(
        owner: ArrayList<*>,
        cartItem: ArrayList<*>,
        extra: ArrayList<*>,
        callback: IntRef,
        index: Int,
    ) : this(2, owner, cartItem, index, extra, callback)
}
