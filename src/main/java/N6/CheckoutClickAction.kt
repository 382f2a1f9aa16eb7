/*
 * Handles a tap on a story layer item's button. Kind 0 closes the overlays and logs a checkout
 * click, and any other kind adds the item to the cart and logs a cart click, both against the
 * current group and item.
 */
package N6

import kotlin.jvm.internal.Lambda
import model.StoryLayerItem
import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker

class CheckoutClickAction(val owner: StoryView, val groupItem: StoryLayerItem, val kind: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val storyView = owner
        if (kind != 0) {
            // Only adding to the cart depends on this setting; the cart click below is tracked
            // either way.
            if (storyView.config.product.isCartEnabled) {
                storyView.addToCart(groupItem)
            }
            AnalyticsTracker.trackEvent(storyView.tracker, AnalyticsEventType.CartButtonClicked, storyView.storylyGroupItem, StoryView.getCurrentItem(storyView), groupItem, null, null, null, null, null, null, null, 4080)
        } else {
            storyView.closeOverlays()
            AnalyticsTracker.trackEvent(storyView.tracker, AnalyticsEventType.CheckoutButtonClicked, storyView.storylyGroupItem, StoryView.getCurrentItem(storyView), groupItem, null, null, null, null, null, null, null, 4080)
        }
    }
}
