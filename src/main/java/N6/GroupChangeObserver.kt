/*
 * Reacts to changes of StoryView state held in delegated properties, with kind picking the
 * reaction: playback on or off (0), the current group (1), the current item (2) and the current
 * item index (3). A group change records unavailable items, hands the group to the progress,
 * container and header views, and then picks a start index. Setting that index runs the kind 3
 * check before storing, which accepts or rejects it and updates selection, header, container,
 * counters and navigation buttons. An item change forwards the current item to the product,
 * container and overlay views.
 */
package N6

import android.view.View
import com.appsamurai.storyly.data.managers.product.STRCart
import app.ui.util2.AppHelpers
import app.display.ButtonComposables
import app.storyly.header.HeaderContainer
import model.StoryGroup
import model.StoryItem
import app.storyview.StoryOverlay
import player.StoryContainer
import app.util3.CropUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GroupChangeObserver private constructor(
    val owner: StoryView,
    val kind: Int,
    initialValue: Any?
) : ObservableProperty<Any?>(initialValue) {

    /**
     * Any kind given here starts the property at null; only the one-argument form below starts at
     * true.
     */
    constructor(owner: StoryView, kind: Int) : this(owner, kind, null)

    /**
     * Kind 0 starting at true; ObservableProperty does not pass the initial value to afterChange,
     * so only later changes reach the container.
     */
    constructor(owner: StoryView) : this(owner, 0, true)

    public override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val storyView = owner
        when (kind) {
            0 -> {
                val booleanValue = newValue as Boolean
                StoryView.getStoryContainer(storyView).isPlaying = booleanValue
            }
            1 -> {
                // Unavailable items are stored under their position before the list goes to the
                // filter call below, so the stored positions refer to the list as it was before
                // that call.
                storyView.storylyGroupItem?.items?.forEachIndexed { i, storyItem ->
                    if (!storyItem.isAvailable) {
                        storyView.unavailableItems.put(i, storyItem)
                    }
                }
                val list2 = storyView.storylyGroupItem?.items
                if (list2 != null) {
                    Xg.t_2.j0(ProductLambda.unavailableItemFilter, list2)
                }
                StoryView.getProgressView(storyView).groupItem = storyView.storylyGroupItem
                StoryView.getStoryContainer(storyView).groupItem = storyView.storylyGroupItem
                val headerContainer = StoryView.getHeaderContainer(storyView)
                val groupItem = storyView.storylyGroupItem
                headerContainer.groupItemDelegate.setValue(headerContainer, HeaderContainer.propertyDelegates[0], groupItem)
                val currentGroup = storyView.storylyGroupItem
                val intValue: Int?
                if (currentGroup != null) {
                    val startIndex = currentGroup.startIndex
                    val index: Int
                    // With no stored start index the loop picks the position: items seen, seen,
                    // unseen give 2, and an empty list leaves found at -1, which is clamped to 0.
                    if (startIndex == null) {
                        // first item not seen yet, or 0 when all are seen
                        var i = 0
                        var found = -1
                        for (storyItem in currentGroup.items) {
                            if (!storyItem.isSeen) {
                                found = i
                                break
                            }
                            i++
                        }
                        index = Math.max(found, 0)
                    } else {
                        index = startIndex.toInt()
                        // Cleared after use so the stored index is honoured once; a later change
                        // to this group falls back to the first unseen item.
                        currentGroup.startIndex = null
                    }
                    intValue = index
                } else {
                    intValue = null
                }
                StoryView.setCurrentIndex(storyView, intValue)
            }
            2 -> {
                val oldItem = oldValue as StoryItem?
                val newItem = newValue as StoryItem?
                if (oldItem !== newItem) {
                    val productView = StoryView.getProductView(storyView)
                    val currentItem = StoryView.getCurrentItem(storyView)
                    productView.itemDelegate.setValue(productView, StoryProductView.propertyDelegates[0], currentItem)
                    val container = StoryView.getStoryContainer(storyView)
                    val containerItem = StoryView.getCurrentItem(storyView)
                    container.itemDelegate.setValue(container, StoryContainer.propertyDelegates[0], containerItem)
                    val overlay = StoryView.getStoryOverlay(storyView)
                    val overlayItem = StoryView.getCurrentItem(storyView)
                    overlay.itemDelegate.setValue(overlay, StoryOverlay.propertyDelegates[0], overlayItem)
                }
            }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    public override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        when (kind) {
            3 -> {
                // Runs before the value is stored: returning true accepts the new index, and false
                // keeps the old one and skips afterChange.
                val index = newValue as Int?
                val storyView = owner
                if (index != null) {
                    val intValue2 = index
                    val list: List<StoryItem>? = storyView.storylyGroupItem?.items
                    // The index may equal the list size, or be negative, and the lookup below then
                    // decides. When the group or its items are null the bound is Int.MIN_VALUE, so
                    // every index except Int.MIN_VALUE is rejected at once.
                    if (intValue2 <= if (list != null) list.size else Int.MIN_VALUE) {
                        val list2: List<StoryItem>? = storyView.storylyGroupItem?.items
                        val storyItem = if (list2 != null) CropUtils.getOrNull(index, list2) as StoryItem? else null
                        if (storyItem != null) {
                            val group = storyView.storylyGroupItem
                            if (group != null) {
                                val list3 = storyView.storylyGroupItem?.items
                                // The selected item is set before showItem, which then receives
                                // that same selected item.
                                group.selectedItem = if (list3 != null) CropUtils.getOrNull(index, list3) as StoryItem? else null
                            }
                            StoryView.showItem(storyView, storyView.storylyGroupItem?.selectedItem)
                            val headerContainer = StoryView.getHeaderContainer(storyView)
                            headerContainer.indexDelegate.setValue(headerContainer, HeaderContainer.propertyDelegates[1], index)
                            val container = StoryView.getStoryContainer(storyView)
                            container.indexDelegate.setValue(container, StoryContainer.propertyDelegates[1], index)
                            val cart: STRCart? = storyView.cart
                            val cartSize = cart?.items?.size
                            // Counters get the new index and the cart's item count, which is null
                            // when there is no cart or no item list.
                            storyView.updateCounters(index, cartSize)
                            val context = storyView.context
                            if (AppHelpers.isLargeScreen(context)) {
                                val list4: List<StoryGroup>? = storyView.storyGroups
                                val currentGroup = storyView.storylyGroupItem
                                if (list4 != null && currentGroup != null) {
                                    val parentView = storyView.parent as? View
                                    val binding = storyView.binding
                                    // In right-to-left layouts the left and right buttons swap
                                    // roles; with no parent View, left-to-right is assumed.
                                    val nextButton: View = if (parentView == null || ButtonComposables.isLeftToRight(parentView)) binding.stNavigationRightButton else binding.stNavigationLeftButton
                                    val parentView2 = storyView.parent as? View
                                    val previousButton: View = if (parentView2 == null || ButtonComposables.isLeftToRight(parentView2)) binding.stNavigationLeftButton else binding.stNavigationRightButton
                                    // indexOf gives -1 for a group not in the list, so it is then
                                    // neither first nor last, unless the list is empty, where -1
                                    // equals size - 1.
                                    val isFirstGroup = list4.indexOf(currentGroup) == 0
                                    val isLastGroup = list4.indexOf(currentGroup) == list4.size - 1
                                    val isFirstItem = intValue2 == 0
                                    val isLastItem = intValue2 == currentGroup.items.size - 1
                                    // 8 is View.GONE and 0 is View.VISIBLE. Previous is hidden
                                    // only on the first item of the first group and next only on
                                    // the last item of the last group; for example, index 4 of 5
                                    // items in the last group hides next.
                                    val i2 = 8
                                    previousButton.visibility = if (isFirstGroup && isFirstItem) i2 else 0
                                    nextButton.visibility = if (isLastGroup && isLastItem) i2 else 0
                                }
                            }
                            return true
                        }
                    }
                }
                // Rejection path: the header index is cleared to null although the property keeps
                // its old value.
                val headerContainer = StoryView.getHeaderContainer(storyView)
                headerContainer.indexDelegate.setValue(headerContainer, HeaderContainer.propertyDelegates[1], null)
                return false
            }
        }
        // Other kinds accept every change.
        return super.beforeChange(property, oldValue, newValue)
    }
}
