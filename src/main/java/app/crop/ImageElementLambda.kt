/*
 * Implements several unrelated one-argument callbacks in one class. index, owner, state and extra
 * hold each body's inputs, and invoke casts them to the types that body needs, so a wrong type
 * throws ClassCastException. Kind 0 reports a failed image display and shows the crash
 * placeholder. Kinds 1 and 2 update a text field's scroller from the cursor rectangle, then place
 * the content shifted by the scroll offset. Kind 3 records snapshot state reads at their lowest
 * level, and kind 4 appends a cart item as JSON. Every other kind finds the nearest ancestor focus
 * target and runs a focus request inside a focus transaction.
 */
package app.crop

import app.collections.ObjectIntTable
import app.compose.DelegatingModifierNode
import app.compose.LayoutTreeNode
import app.compose.ModifierNode
import app.compose.ModifierNodes
import app.compose.NodeStack
import app.focus.CustomFocusResults
import app.focus.FocusController
import app.focus.FocusRequests
import app.focus.FocusTarget
import app.focus.FocusTransactions
import app.json.JsonArrayWriter
import app.json.JsonObjectWriter
import app.lambdas.Orientation
import app.layout.LayoutDirection
import app.layout.LayoutPlacement
import app.layout.MeasureContext
import app.layout.MeasuredItem
import app.logging.Logger
import app.page.Picture
import app.snapshot.DerivedSnapshotValue
import app.snapshot.IntHolder
import app.snapshot.SnapshotStateObject
import app.storyly.StorylyProductContext
import app.text.HorizontalScrollLayout
import app.text.TextScrollGeometry
import app.text.VerticalScrollLayout
import com.appsamurai.storyly.data.managers.product.STRCartItem
import com.lanbedor.kustom.engine.model.dataholders.Shape
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// One class for several single-argument callbacks; `kind` selects the body that runs.
class ImageElementLambda(
    val index: Int,
    val kind: Int,
    val owner: Any?,
    val state: Any?,
    val extra: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the focus callback: direction goes into index, and kind is 5, which falls to the else
     * branch. cancelled is a flag shared with the caller, and outcomes 1 and 3 of the custom focus
     * request set it.
     */
    constructor(target: FocusTarget, focusController: FocusController, direction: Int, cancelled: Ref.BooleanRef) :
        this(direction, 5, target, focusController, cancelled)

    /**
     * Kinds 0 to 4 return Unit. Any other kind returns the Boolean focus result, or false when the
     * target is the owner itself.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val e = p1 as Throwable
                val picture = owner as Picture
                // p1 is the load failure, owner the picture, state the view and extra its shape;
                // index is passed on to showCrashImage unchanged.
                Logger.error("ImageElementView", "Error displaying image ${picture.displayUrl} from provider ${picture.provider.name}", e)
                (state as ImageElementView).showCrashImage(extra as Shape?, index)
                Unit
            }
            1 -> {
                val placement = p1 as LayoutPlacement
                val layout = state as HorizontalScrollLayout
                val cursorOffset = layout.cursorOffset
                // When the provider returns null, textLayoutResult is null, and that null is
                // passed on as is to the cursor geometry.
                val textLayoutResult = layout.textLayoutResultProvider.invoke()?.value
                val measureContext = owner as MeasureContext
                // Only the horizontal case takes the real layout direction; the vertical case
                // always passes false.
                val rtl = measureContext.layoutDirection == LayoutDirection.Rtl
                val placeable = extra as MeasuredItem
                val cursorRect = TextScrollGeometry.cursorRectInScroller(measureContext, cursorOffset, layout.transformedText, textLayoutResult, rtl, placeable.width)
                val scrollerPosition = layout.scrollerPosition
                // index is passed to update as its third argument, next to the placeable width, so
                // whoever builds this kind must set it.
                scrollerPosition.update(Orientation.Horizontal, cursorRect, index, placeable.width)
                // The content moves left by the rounded scroll offset. For example, an offset of
                // 12.6 gives x = -13 (roundToInt of -12.6), and y stays 0.
                LayoutPlacement.placeRelative(placement, placeable, (-scrollerPosition.offsetState.floatValue).roundToInt(), 0)
                Unit
            }
            2 -> {
                val placement = p1 as LayoutPlacement
                val layout = state as VerticalScrollLayout
                val cursorOffset = layout.cursorOffset
                val textLayoutResult = layout.textLayoutResultProvider.invoke()?.value
                val placeable = extra as MeasuredItem
                val cursorRect = TextScrollGeometry.cursorRectInScroller(owner as MeasureContext, cursorOffset, layout.transformedText, textLayoutResult, false, placeable.width)
                val scrollerPosition = layout.scrollerPosition
                // Works like kind 1 along the vertical axis: the placeable height goes to update,
                // and the rounded negative offset becomes y while x stays 0.
                scrollerPosition.update(Orientation.Vertical, cursorRect, index, placeable.height)
                LayoutPlacement.placeRelative(placement, placeable, 0, (-scrollerPosition.offsetState.floatValue).roundToInt())
                Unit
            }
            3 -> {
                // owner must be a DerivedSnapshotValue, or the cast throws. A calculation that
                // reads its own value fails at once instead of recording itself.
                if (p1 === owner as DerivedSnapshotValue) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                // Only state objects are recorded; any other p1 is ignored.
                if (p1 is SnapshotStateObject) {
                    // The read level is the holder's current value minus index, e.g. 3 - 1 = 2.
                    val readLevel = (state as IntHolder).value - index
                    val readLevels = extra as ObjectIntTable
                    val keyIndex = readLevels.findKeyIndex(p1)
                    // Keeps the smaller of the new level and any stored one. With 1 stored and 2
                    // read, 1 stays; with no entry, Int.MAX_VALUE loses and 2 is stored.
                    val minLevel = minOf(readLevel, if (keyIndex >= 0) readLevels.values[keyIndex] else Int.MAX_VALUE)
                    var insertIndex = readLevels.findInsertIndex(p1)
                    // A negative insert index is bit-inverted into the slot to write, e.g. -4
                    // becomes 3.
                    if (insertIndex < 0) {
                        insertIndex = insertIndex.inv()
                    }
                    readLevels.keys[insertIndex] = p1
                    readLevels.values[insertIndex] = minLevel
                }
                Unit
            }
            4 -> {
                val cartItems = p1 as JsonArrayWriter
                val itemJson = JsonObjectWriter()
                val item = (owner as STRCartItem).item
                val productContext = state as StorylyProductContext
                // country and language are null when storylyInit or its config is null, and they
                // are passed to serialize as they are.
                val country = productContext.storylyInit?.config?.country
                val language = productContext.storylyInit?.config?.language
                val unitPrice = extra as Float?
                val quantity = index
                // A null unit price leaves the total null. Otherwise the total is unit price times
                // quantity, e.g. 2.5 for 3 items gives 7.5.
                val totalPrice = if (unitPrice == null) null else unitPrice * quantity
                item.serialize(itemJson, language, country, quantity, totalPrice)
                // Each invocation appends one serialized item to the array passed in.
                cartItems.add(itemJson.build())
                Unit
            }
            else -> {
                val target = p1 as FocusTarget
                // When invoked with the owner target itself, the callback returns false and
                // searches nothing.
                if (target != owner as FocusTarget) {
                    val self = target.node
                    // The ancestor walk needs an attached node and throws otherwise.
                    if (!self.isAttached) {
                        throw IllegalStateException("visitAncestors called on an unattached node")
                    }
                    // The search starts at the node's parent in the same chain. Once a layout node
                    // is exhausted, it continues from the tail of the parent layout node's chain.
                    var ancestor: ModifierNode? = self.parent
                    var layoutNode: LayoutTreeNode? = ModifierNodes.requireLayoutNode(target)
                    var found = true
                    var focusTarget: ModifierNode? = null
                    // Walks up the ancestors looking for the nearest focus target (kind bit 0x400)
                    search@ while (true) {
                        found = true
                        focusTarget = null
                        if (layoutNode == null) {
                            break
                        }
                        // A layout node whose chain head aggregates no child with the bit is
                        // skipped whole, without visiting its nodes.
                        if (layoutNode.nodeChain.head.aggregateChildKindSet and 0x400 != 0) {
                            while (ancestor != null) {
                                // A matching ancestor is checked itself and then expanded through
                                // its delegates until a FocusTarget turns up.
                                if (ancestor.kindSet and 0x400 != 0) {
                                    focusTarget = ancestor
                                    var stack: NodeStack? = null
                                    while (focusTarget != null) {
                                        if (focusTarget is FocusTarget) {
                                            break@search
                                        }
                                        // A delegating node is expanded. If exactly one delegate
                                        // has the bit, the loop continues with that delegate
                                        // directly. With two or more, all of them go onto a stack,
                                        // created lazily with room for 16, and are popped in turn.
                                        if (focusTarget.kindSet and 0x400 != 0 && focusTarget is DelegatingModifierNode) {
                                            var delegate = focusTarget.delegate
                                            var count = 0
                                            while (delegate != null) {
                                                if (delegate.kindSet and 0x400 != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        focusTarget = delegate
                                                    } else {
                                                        if (stack == null) {
                                                            stack = NodeStack(arrayOfNulls<ModifierNode>(16))
                                                        }
                                                        if (focusTarget != null) {
                                                            stack.add(focusTarget)
                                                            focusTarget = null
                                                        }
                                                        stack.add(delegate)
                                                    }
                                                }
                                                delegate = delegate.child
                                            }
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // The next node comes from the stack. When the pop yields
                                        // null, the inner loop ends and the walk moves to the next
                                        // ancestor.
                                        focusTarget = ModifierNodes.pop(stack)
                                    }
                                }
                                ancestor = ancestor.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        ancestor = layoutNode?.nodeChain?.tail
                    }
                    // focusTarget is left null only when the walk runs past the root layout node.
                    if (focusTarget == null) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    // Any ongoing transaction is cancelled before this one starts, and the finally
                    // block commits it even when the request throws.
                    val transactions = (state as FocusController).transactionManager
                    val direction = index
                    val cancelled = extra as Ref.BooleanRef
                    try {
                        if (transactions.ongoingTransaction) {
                            FocusTransactions.cancelTransaction(transactions)
                        }
                        transactions.ongoingTransaction = true
                        // found was reset to true at the top of the search. So outcome 0 returns
                        // the result of the plain focus request, and outcomes 1, 2 and 3 return
                        // true, with 1 and 3 also setting the shared cancelled flag.
                        when (CustomFocusResults.ordinalOf(FocusRequests.performCustomRequestFocus(target, direction))) {
                            0 -> found = FocusRequests.performRequestFocus(target)
                            1 -> cancelled.element = true
                            2 -> {}
                            3 -> cancelled.element = true
                            else -> throw NoWhenBranchMatchedException()
                        }
                        found
                    } finally {
                        FocusTransactions.commitTransaction(transactions)
                    }
                } else {
                    false
                }
            }
        }
    }

}
