/*
 * Implements one-argument callbacks for many unrelated features. The integer `type` is fixed at
 * construction and chooses a branch, and the three captured values are read as different types in
 * each branch. invoke casts p1 and the captured values for the selected case, then does that
 * case's work, such as consuming scroll deltas, placing layout children, drawing text and paths,
 * writing rows to a database, cleaning up channels, setting semantics or building navigation
 * routes. Every branch returns UnitValue.instance except case 9, which returns true, and case 27,
 * which returns a DisposeHandle. A captured value of the wrong type for its branch fails with
 * ClassCastException at the first cast.
 */
package app.lambdas

import analytics.EventBuilder
import android.content.Context
import android.graphics.Canvas
import android.view.View
import autosize.AutoSizeConfig
import autosize.RequestHolder
import backhandling.BackCallback
import bounds.RangeBounds
import calendar.CalendarEventsLayout
import channels.BufferedChannelCore
import channels.ChannelHandle
import channels.ChannelMarkers
import channels.ClosedResult
import com.appsamurai.storyly.data.managers.product.STRProductItem
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.lanbedor.fentezo.page.action.EntriesData
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.upload.UploadTask
import composition.ComposableBlock
import constraints.ConstraintHelpers
import contexts.EmptyExecutionContext
import contexts.ExecutionContext
import controls.Controller
import coroutines.CancellableJob
import coroutines.CoroutineHelpers
import coroutines.CoroutineHost
import coroutines.TaskDispatcher
import fentezo.container.ArticleTablesNotifier
import fentezo.container.ArticleUpdateArgs
import fentezo.container.StoredArticle
import drawing.DrawingHelpers
import drawing.DrawingScope
import drawing.FillStyle
import editing.EditProcessor
import eventscreens.EventScreenLambda
import eventviews.CalendarElement
import eventviews.CalendarEventView
import functions.BinaryFunction
import functions.NullaryFunction
import functions.UnaryFunction
import geometry.Rects
import graphics.Canvases
import graphics.Colors
import graphics.GraphicsPath
import graphics.LayerScope
import graphics.OriginValue
import graphics.PaintBrush
import graphics.PathHandle
import graphics.Paths
import graphics.ShadowValue
import handlers.DropHandler
import helpers.SharedHelpers
import input.FieldValue
import input.InputSession
import input.OffsetMapper
import internals.UndeliveredCalls
import interop.ViewHolder
import jsonbuild.JsonObjectAssembler
import layout.OffsetNode
import layout.OffsetPxNode
import layout.PaddingNode
import layout.RangeLambda
import layout.RowColumnPolicy
import layout.RowColumnResult
import layout.ShiftNode
import lazy.LazyListBuilder
import lazy.MeasuredItem
import listing.LazyListHelpers
import lists.ItemProvider
import lists.ListState
import lists.ScrollToItemTask
import listscreens.EventListLambda
import material.DrawerHolder
import material.DrawerPosition
import material.SheetHolder
import material.SheetLambda
import material.SheetPosition
import navigation.NavBuilder
import navigation.NavControllerHandle
import offsets.Offsets
import pages.PageLambda
import pages.PageState
import placement.MeasuringScope
import placement.PlaceableItem
import placement.Placer
import platform.DisposeHandle
import platform.HostView
import queries.ArticleQueries
import queue.EventQueue
import results.UnitValue
import routes.RouteHelpers
import screens.CloseDrawerAction
import screens.ContentLambda
import selects.SelectionClause
import selects.SelectionImpl
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsTarget
import sizing.Sizes
import sql.DatabaseDriver
import state.DisposableScope
import state.MutableValue
import state.ReadableValue
import storymodel.LayerItem
import storymodel.ProductLayer
import storyview.ProductLayerView
import storyview.ProductsLambda
import sync.ArticleRecord
import text.AnnotatedText
import text.Paragraphs
import text.RangeOps
import text.StyleValue
import text.TextLayout
import textdecor.Decoration
import textdecor.UnspecifiedForeground
import textfield.TextFieldState
import tracking.EventTracker
import tracking.EventType
import transactions.TransactionScope
import units.FontSizeUnit
import units.PackedOffset
import uploads.UploadCallbacks

import java.util.ArrayList

import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * A combined implementation of the one-argument function used by
 * various lambdas, whose only difference is their behaviour
 * and the types of their captured values.
 *
 * [type] selects the behaviour; the three captured values are interpreted per case.
 */
class DispatchingLambda(
    @JvmField val capturedIn1: Any?,
    @JvmField val capturedIn2: Any?,
    @JvmField val capturedOut: Any?,
    @JvmField val type: Int
) : Lambda<Any?>(1), UnaryFunction {

    /**
     * Builds the type 20 callback. The handler receives the close cause, the queue's channel is
     * closed, and every element still buffered in the channel is passed, together with that cause,
     * to DropHandler.instance, which becomes capturedOut.
     */
    constructor(handler: PageLambda?, queue: EventQueue?) : this(handler, queue, DropHandler.instance, 20)

    /**
     * Builds the type 7 callback. The list becomes capturedIn1, the item placed last becomes
     * capturedIn2 and the mutable value becomes capturedOut, so the order here differs from the
     * parameter order.
     */
    constructor(list: ArrayList<*>?, item: MeasuredItem?, flag: Boolean, state: MutableValue?) : this(list, item, state, 7)

    /**
     * Branches on the fixed type. Any value outside 0 to 28 falls through to the navigation branch
     * at the end rather than failing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                // p1 is the scroll delta that the animation tries to apply in this frame.
                val delta = (p1 as Number).toFloat()

                // The sign factor is 1 when reverseDirection is set and -1 otherwise. The delta is
                // multiplied by it before consume is called, and the consumed amount is multiplied
                // by it again, so the comparison below works in the caller's own direction.
                val reverseScrolling = if ((capturedIn1 as ScrollingState).reverseDirection) 1.0f else -1.0f
                val absDelta = reverseScrolling * delta

                // Worked example: with delta 10 and no reverse, consume receives -10. If it
                // returns -4, absActual is 4, and because 4 is less than 10 the job is cancelled
                // and the animation stops.
                val consumed = (capturedIn2 as ScrollConsumer).consume(absDelta)
                val absActual = consumed * reverseScrolling

                // cancel the animation when the scroll was not fully consumed
                if (abs(absActual) < abs(delta)) {
                    (capturedOut as CancellableJob).cancel(CoroutineHelpers.cancellationException(
                        "Scroll animation cancelled because scroll was not consumed ($absActual < $delta)", null))
                }
                // The animation is not cancelled when all of the delta was consumed.
                UnitValue.instance
            }
            1 -> {
                // Every view, whether reused or newly created, gets its constraints from this same
                // params object.
                val layoutParams = p1 as androidx.constraintlayout.widget.o_2
                val self = capturedIn1 as CalendarEventsLayout

                // Elements that need to be displayed
                val screenElements = capturedIn2 as List<CalendarElement>
                // Existing calendar event views
                val calendarEventElementsView = capturedOut as List<CalendarEventView>

                // Elements and existing views are paired by index. Views whose index has a
                // matching element are rebound in place, and each element beyond the existing view
                // count gets a new view.
                screenElements.forEachIndexed { index, element ->

                    val elementLayout: ElementLayout = element.model.getLayout()

                    // Reuse an existing view or create a new one for each element
                    if (index < calendarEventElementsView.size) {
                        val calendarEventView = calendarEventElementsView[index]
                        // The second argument to bind is null both here and for new views, so the
                        // two paths bind in the same way.
                        calendarEventView.bind(element, null)
                        ConstraintHelpers.applyLayout(calendarEventView, layoutParams, elementLayout)
                    } else {
                        // New views are created with the layout's own context and added as its
                        // children.
                        val context: Context = self.getContext()
                        val view = CalendarEventView(context)
                        view.bind(element, null)

                        self.addView(view)
                        // The fresh id is set after addView and before applyLayout, so the layout
                        // step sees the view's final id.
                        view.id = ViewIds.generate()
                        ConstraintHelpers.applyLayout(view, layoutParams, elementLayout)
                    }
                }

                // Receives the element count and the existing view list. For example, with 3
                // elements and 5 views, indices 0 to 2 are rebound above and views 3 and 4 are
                // left for this call.
                self.removeSurplusViews(screenElements.size, calendarEventElementsView)

                UnitValue.instance
            }
            2 -> {
                // The placement scope may be null, and it is passed as it is to Placer.
                val layout = p1 as Placer?
                val padding = capturedIn1 as OffsetNode
                val placeable = capturedIn2 as PlaceableItem
                val measure = capturedOut as MeasuringScope

                // rtlAware selects placeRelative over place. The x and y offsets are converted to
                // whole pixels through the measuring scope first, so fractional offsets are
                // rounded.
                if (padding.rtlAware) {
                    Placer.placeRelative(layout, placeable,
                        measure.roundToPixels(padding.x),
                        measure.roundToPixels(padding.y)
                    )
                } else {
                    // Plain placement uses the same rounded offsets without layout-direction
                    // handling.
                    Placer.place(layout, placeable,
                        measure.roundToPixels(padding.x),
                        measure.roundToPixels(padding.y)
                    )
                }

                UnitValue.instance
            }
            3 -> {
                val layout = p1 as Placer?
                val offset = capturedIn1 as OffsetPxNode
                // The measuring scope is passed to the offset provider, so the offset is computed
                // at placement time rather than captured ahead of time.
                val density = capturedIn2 as MeasuringScope

                // The offset arrives packed in one Long, with x in the high 32 bits and y in the
                // low 32 bits. For example, 0x0000000A00000014 gives x = 10 and y = 20, and a low
                // word of 0xFFFFFFFF gives y = -1 because toInt keeps the sign.
                val offsetVal = (offset.offsetProvider.invoke(density) as PackedOffset).packed
                val placeable = capturedOut as PlaceableItem
                if (offset.rtlAware) {
                    // rtlAware chooses the relative, layer-backed placement. Both branches place
                    // with a layer, unlike cases 2 and 4.
                    Placer.placeRelativeWithLayer(layout, placeable,
                        (offsetVal shr 32).toInt(),
                        (offsetVal and 0xFFFFFFFFL).toInt()
                    )
                } else {
                    // The non-relative call passes null and 12 as trailing arguments, which the
                    // relative call does not.
                    Placer.placeWithLayer(layout, placeable,
                        (offsetVal shr 32).toInt(),
                        (offsetVal and 0xFFFFFFFFL).toInt(),
                        null, 12
                    )
                }

                UnitValue.instance
            }
            4 -> {
                val layout = p1 as Placer?
                val offset = capturedIn1 as ShiftNode
                val placeable = capturedIn2 as PlaceableItem
                val measure = capturedOut as MeasuringScope

                // Same rule as case 2, but the offsets come from the ShiftNode. Placement stays
                // relative only when rtlAware is set.
                if (offset.rtlAware) {
                    Placer.placeRelative(layout, placeable,
                        measure.roundToPixels(offset.x),
                        measure.roundToPixels(offset.y)
                    )
                } else {
                    Placer.place(layout, placeable,
                        measure.roundToPixels(offset.x),
                        measure.roundToPixels(offset.y)
                    )
                }

                UnitValue.instance
            }
            5 -> {
                // The captured order differs from case 2: the placeable is capturedIn1 and the
                // padding node is capturedOut.
                val layout = p1 as Placer?
                val self = capturedOut as PaddingNode
                val padding = self.padding
                val measure = capturedIn2 as MeasuringScope

                // The left padding depends on the current layout direction, so the same node can
                // give different x values for left-to-right and right-to-left layouts. Both insets
                // are rounded to whole pixels.
                val x = measure.roundToPixels(padding.calculateLeft(measure.getLayoutDirection()))
                val y = measure.roundToPixels(self.padding.calculateTop())
                // Only the start and top insets matter for placement. The end and bottom insets
                // are not read here.
                Placer.place(layout, capturedIn1 as PlaceableItem, x, y)

                UnitValue.instance
            }
            6 -> {
                val placeable = p1 as Placer?
                val layoutDirection = (capturedOut as MeasuringScope).getLayoutDirection()
                val y = capturedIn2 as RowColumnResult

                (capturedIn1 as RowColumnPolicy).placeChildren(placeable, y, 0, layoutDirection)

                UnitValue.instance
            }
            7 -> {
                val placementScope = p1 as Placer?
                val items = capturedIn1 as List<*>
                // The items are indexed directly, so the list is not copied before the loop.
                val size = items.size
                val lastItem = capturedIn2 as MeasuredItem?

                // the last item is skipped in the loop and placed after all the others
                for (i in 0 until size) {
                    val item = items[i] as MeasuredItem
                    if (item !== lastItem) {
                        item.place(placementScope)
                    }
                }
                // When the captured last item is null, every item is placed in the loop and
                // nothing is placed after it.
                lastItem?.place(placementScope)

                (capturedOut as MutableValue).getValue()
                UnitValue.instance
            }
            8 -> {
                val drawWithContent = p1 as DrawingScope
                val edgeEffectCompat = capturedIn1 as GraphicsPath
                val canvas = capturedIn2 as PaintBrush

                // The first path is drawn with the captured brush before the second path, so the
                // mask-coloured path drawn next lies on top of it.
                DrawingHelpers.drawPathWithBrush(drawWithContent, edgeEffectCompat, canvas, 0.0f, null, 60)
                // The second path is drawn in the fixed mask colour with its own constant flags.
                DrawingHelpers.drawPathWithColor(drawWithContent, capturedOut as GraphicsPath, Colors.maskColor, 0.0f, null, 5, 28)

                UnitValue.instance
            }
            9 -> {
                // p1 is the target item index and must fall inside [0, itemCount).
                val isIndexFirstOrLast = (p1 as Number).toInt()
                // The item provider is obtained by calling the captured function on every
                // invocation, so the count is always current when the index is checked.
                val lazyListState = (capturedIn1 as NullaryFunction).invoke() as ItemProvider
                // Example: with 5 items, index 5 or -1 throws and index 4 is accepted.
                if (isIndexFirstOrLast < 0 || isIndexFirstOrLast >= lazyListState.getItemCount()) {
                    throw IllegalArgumentException(
                        "Can't scroll to index $isIndexFirstOrLast, it is out of bounds [0, ${lazyListState.getItemCount()})"
                    )
                }
                val listState = capturedOut as ListState

                // The scroll runs as a separate task on the captured coroutine host.
                val e = ScrollToItemTask(listState, isIndexFirstOrLast, null)

                // The launch does not wait, so true is returned before the scroll has finished.
                CoroutineHelpers.launch(capturedIn2 as CoroutineHost, null, null, e, 3)

                true
            }
            10 -> {
                val listScope = p1 as LazyListBuilder
                val state = capturedIn1 as PageState
                // One lazy item is added for each entry in the page state's items, read at the
                // moment this builder runs.
                val size = state.items.size

                // A PageLambda built from the same state goes into the slot that case 25 leaves
                // null. Item content comes from a ContentLambda that captures the state and the
                // two captured functions.
                LazyListHelpers.addItems(
                    listScope,
                    size,
                    PageLambda(state, 0),
                    ComposableBlock(
                        -395179853, true,
                        ContentLambda(
                            state,
                            capturedIn2 as UnaryFunction, capturedOut as UnaryFunction, 1
                        )
                    ),
                    4
                )

                UnitValue.instance
            }
            11 -> {
                val result = p1 as TextLayout
                // Auto-sizing runs only when an AutoSizeConfig was captured. A null config leaves
                // the style and the flag untouched.
                val dragState = capturedIn1 as AutoSizeConfig?
                if (dragState is AutoSizeConfig) {
                    // The text overflows when the layout width, taken from the high 32 bits of
                    // size, is smaller than the paragraphs' width.
                    val isOverflown =
                        (result.size shr 32).toInt() < result.paragraphs.width
                    val snapToTop = capturedOut as MutableValue

                    // Each call that sees overflow lowers the font size by 10%. For example, 20
                    // becomes 18, and another overflowing call makes it 16.2.
                    if (isOverflown) {
                        val styleState = capturedIn2 as MutableValue
                        val size = (styleState.getValue() as StyleValue).spanStyle.fontSize

                        androidx.activity.z_2.u(size)
                        // shrink the font size to 90%
                        val targetPosition =
                            androidx.activity.z_2.L(FontSizeUnit.value(size) * 0.9f, size and 0xff00000000L)

                        // A minimum font size is applied only when it is specified.
                        if (!FontSizeUnit.equal(dragState.minFontSize, FontSizeUnit.unspecified)) {
                            val minSize = dragState.minFontSize
                            androidx.activity.z_2.v(targetPosition, minSize)
                            // If the reduced size would be at or below the minimum, the style is
                            // set to exactly the minimum, the flag is set, and the function
                            // returns without shrinking further.
                            if (FontSizeUnit.value(targetPosition).compareTo(FontSizeUnit.value(minSize)) <= 0) {
                                styleState.setValue(
                                    StyleValue.copy(
                                        styleState.getValue() as StyleValue, 0L, dragState.minFontSize, null, null,
                                        0L, null, 0, 0L, null, null, 16777213
                                    )
                                )
                                snapToTop.setValue(true)
                                return UnitValue.instance
                            }
                        }
                        // The style is read again and the 90% size is recomputed from it before
                        // being written back, so it is based on the state's current value.
                        val currentPosition = styleState.getValue() as StyleValue
                        val currentSize = (styleState.getValue() as StyleValue).spanStyle.fontSize
                        androidx.activity.z_2.u(currentSize)

                        styleState.setValue(
                            StyleValue.copy(
                                currentPosition, 0L,
                                androidx.activity.z_2.L(FontSizeUnit.value(currentSize) * 0.9f, currentSize and 0xff00000000L),
                                null, null, 0L, null, 0, 0L, null, null, 16777213
                            )
                        )
                    } else {
                        // When the text fits, the flag is set and the size stays unchanged.
                        snapToTop.setValue(true)
                    }
                }

                UnitValue.instance
            }
            12 -> {
                val exception = p1 as Throwable
                val isActuallyCompleted = capturedOut as MutableValue
                // The guard lets the completion callback run at most once. A second failure after
                // the flag is set does nothing.
                if (!(isActuallyCompleted.getValue() as Boolean)) {
                    isActuallyCompleted.setValue(true)
                    val request = (capturedIn2 as RequestHolder).request

                    (capturedIn1 as BinaryFunction).invoke(request, exception)
                }

                UnitValue.instance
            }
            13 -> {
                val data = p1 as TransactionScope
                // Each incoming record is either updated in place or inserted as new, matched by
                // id against the stored articles.
                val list = capturedIn1 as List<ArticleRecord>

                loop@ for (selection in list) {
                    val list2 = capturedIn2 as List<StoredArticle>
                    val queries = capturedOut as ArticleQueries
                    // If no articles are stored, every record goes directly to insertArticle.
                    if (list2.isNotEmpty()) {
                        for (selectedOptionDB in list2) {
                            // The match compares the stored id as a string with the record's id
                            // string. The record id is then parsed as a Long, which throws
                            // NumberFormatException if it is not numeric.
                            if (selectedOptionDB.id.toString() == selection.id) {
                                val id = java.lang.Long.parseLong(selection.id)

                                (queries.driver as DatabaseDriver).execute(
                                    -1149579877,
                                    "UPDATE ArticleEntity\nSET productTitle = ?, productImageUrl = ?, isOutOfStock = ?, isEditable = ?\nWHERE id = ?",
                                    ArticleUpdateArgs(
                                        selection.productTitle, selection.productImageUrl, selection.isOutOfStock, selection.isEditable, id
                                    )
                                )
                                // After an update, queries are notified for the same statement
                                // identifier, and continue moves to the next record so that a
                                // matched record is never inserted as well.
                                queries.notifyQueries(-1149579877, ArticleTablesNotifier.instance)
                                continue@loop
                            }
                        }
                    }
                    // This insert is reached only when no stored article matched. It also parses
                    // the id as a Long, with the same exception on bad input.
                    queries.insertArticle(
                        java.lang.Long.parseLong(selection.id), selection.reference, selection.name, selection.category, selection.description,
                        selection.productTitle, selection.productImageUrl, selection.isOutOfStock, selection.options, selection.isEditable, selection.metadata
                    )
                }

                UnitValue.instance
            }
            14 -> {
                val e = p1 as Throwable?
                if (capturedIn1 !== ChannelMarkers.noElement) {
                    val onUndelivered = (capturedIn2 as BufferedChannelCore).onUndeliveredElement

                    val context = ((capturedOut as SelectionClause) as SelectionImpl).context

                    // The undelivered-element callback runs with exceptions caught. Anything it
                    // throws is reported through the select's context instead of propagating from
                    // this function.
                    val uncaughtException =
                        UndeliveredCalls.callCatching(onUndelivered, capturedIn1, null)
                    if (uncaughtException != null) {
                        CoroutineHelpers.handleException(context, uncaughtException)
                    }
                }

                UnitValue.instance
            }
            15 -> {
                // p1 is not read here. The captured element goes to the callback whatever the
                // cause is.
                val e = p1 as Throwable?
                val onUndelivered = capturedIn1 as UnaryFunction
                val element = capturedIn2
                // Same rule as case 14, but the context is captured directly rather than taken
                // from a selection.
                val uncaughtException =
                    UndeliveredCalls.callCatching(onUndelivered, element, null)
                if (uncaughtException != null) {
                    CoroutineHelpers.handleException(capturedOut as ExecutionContext, uncaughtException)
                }

                UnitValue.instance
            }
            16 -> {
                val firebaseLogger = p1 as EventBuilder

                // The event name comes from capturedIn1, and the category is always "debug".
                firebaseLogger.setName(capturedIn1 as String)
                firebaseLogger.category = "debug"

                val debugType = capturedIn2 as String
                // Two parameters are added, under the keys "id" and "data_type", with values from
                // the other two captured strings.
                firebaseLogger.putParam(debugType, "id")

                val dataType = capturedOut as String
                firebaseLogger.putParam(dataType, "data_type")

                UnitValue.instance
            }
            17 -> {
                val launch = p1 as DrawingScope
                val textLayoutInput = capturedIn1 as TextFieldState
                // Nothing is drawn until a text layout result exists.
                val layoutResult = textLayoutInput.layoutResult()
                if (layoutResult != null) {
                    val drawScope = launch.drawContext().canvas()
                    val offsets = capturedIn2 as FieldValue
                    // The selection highlight is drawn only for a non-collapsed range whose
                    // transformed start and end still differ after mapping.
                    val isOffsetCollapsed = RangeOps.isCollapsed(offsets.selection)
                    val selection = layoutResult.layout
                    if (!isOffsetCollapsed) {
                        val range = offsets.selection
                        val offsetMapper = capturedOut as OffsetMapper
                        // The selection is stored as original offsets. It is mapped through the
                        // OffsetMapper, because the layout holds the transformed text.
                        val transformedStart = offsetMapper.originalToTransformed(RangeOps.min(range))
                        val transformedEnd = offsetMapper.originalToTransformed(RangeOps.max(range))
                        if (transformedStart != transformedEnd) {
                            val textLayoutCache = selection.paragraphs
                            val intrinsics = textLayoutCache.intrinsics

                            // Example: if the laid-out text has 10 characters, a mapped range of 3
                            // to 12 throws, and a range of 3 to 7 passes.
                            if (transformedStart < 0 || transformedStart > transformedEnd ||
                                transformedEnd > (intrinsics.content as AnnotatedText).text.length
                            ) {
                                throw IllegalArgumentException(
                                    "Start($transformedStart) or End($transformedEnd) is out of range [0..${(intrinsics.content as AnnotatedText).text.length})," +
                                            " or start > end!"
                                )
                            }
                            val drawTransform: PathHandle
                            if (transformedStart == transformedEnd) {
                                drawTransform = Paths.newPath()
                            } else {
                                drawTransform = Paths.newPath()
                                // The highlight path collects the region covering the range across
                                // each paragraph touched by [start, end).
                                SharedHelpers.forEachInRange(
                                    textLayoutCache.infos,
                                    RangeBounds.of(transformedStart, transformedEnd),
                                    RangeLambda(drawTransform, transformedStart, transformedEnd, 3)
                                )
                            }
                            // The selection is painted before the text, so the glyphs drawn later
                            // lie on top of it.
                            drawScope.drawPath(drawTransform, textLayoutInput.selectionPaint)
                        }
                    }
                    // The layout's own overflow test uses the same width rule as case 11, or it
                    // holds when the layout reports an overflow.
                    val isSelectionNotEmpty = (selection.size shr 32).toInt() < selection.paragraphs.width || selection.hasOverflow()
                    val input = selection.input
                    // Clipping needs both the overflow test and a result from the check on the
                    // input's overflow setting.
                    val shouldCutCanvas = isSelectionNotEmpty && !android.support.v4.media.session.b_2.A(input.overflow, 3)

                    // clip to the layout bounds when the text overflows
                    if (shouldCutCanvas) {
                        val offset = selection.size
                        // The clip rectangle starts at the origin and uses the layout size, with
                        // width in the high 32 bits and height in the low 32 bits.
                        val clipRect = Rects.fromOffsetAndSize(
                            Offsets.zero,
                            Sizes.of((offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt())
                        )
                        // The canvas is saved before clipping, so the matching restore in finally
                        // removes only this clip.
                        drawScope.save()
                        drawScope.clipRect(clipRect, 1)
                    }
                    val spanStyles = input.style.spanStyle
                    val foreground = spanStyles.foreground
                    // A missing decoration, shadow or draw style falls back to none, none and
                    // fill, so painting never receives null for these.
                    val backgroundColor = spanStyles.decoration ?: Decoration.none
                    val computedColor = spanStyles.shadow ?: ShadowValue.none
                    val textDecorationBits = spanStyles.drawStyle ?: FillStyle.instance
                    try {
                        // If the foreground supplies a brush, the text is painted with that brush.
                        // Otherwise it is painted with a solid colour.
                        val textColor = foreground.brush()
                        val colorSpecified = UnspecifiedForeground.instance
                        if (textColor != null) {
                            // The alpha is taken from the foreground unless the foreground is the
                            // unspecified instance, in which case it is 1.0.
                            val textAlpha = if (foreground !== colorSpecified) foreground.getAlpha() else 1.0f
                            Paragraphs.paintWithBrush(
                                selection.paragraphs, drawScope,
                                textColor, textAlpha, computedColor, backgroundColor, textDecorationBits
                            )
                        } else {
                            // An unspecified foreground is painted in Colors.fallbackColor.
                            val color = if (foreground !== colorSpecified) foreground.color() else Colors.fallbackColor
                            Paragraphs.paintWithColor(
                                selection.paragraphs, drawScope,
                                color, computedColor, backgroundColor, textDecorationBits
                            )
                        }
                    } finally {
                        // The restore runs even if painting throws, so the canvas is never left
                        // clipped.
                        if (shouldCutCanvas) {
                            drawScope.restore()
                        }
                    }
                }

                UnitValue.instance
            }
            18 -> {
                val list = p1 as List<*>?
                val nextCallback = (capturedOut as kotlin.jvm.internal.y_2).a as InputSession?
                val newValue = (capturedIn1 as EditProcessor).applyCommands(list)

                // If a session is present, it is updated before the value callback runs. When
                // there is no session, only the callback is told.
                if (nextCallback != null) {
                    nextCallback.updateState(null, newValue)
                }

                (capturedIn2 as UnaryFunction).invoke(newValue)

                UnitValue.instance
            }
            19 -> {
                val p1TypedStrProductItem = p1 as STRProductItem?
                val self = capturedIn1 as ProductLayerView

                // Selection is recorded through the view's tracker as a ProductSelected event.
                val tracker = self.tracker
                val eventType = EventType.ProductSelected
                val groupItem = self.`getStorylyGroupItem$storyly_release`()
                // The event names the group item and the view's current layer, and capturedIn2 is
                // passed as the layer item.
                val layerItem = ProductLayerView.currentLayer(self)
                val payloadBuilder = JsonObjectAssembler()
                val productLayer = capturedOut as ProductLayer
                // The payload holds a "products" JSON array, filled by ProductsLambda from the
                // product layer and the view.
                SharedHelpers.putJsonArray(payloadBuilder, "products", ProductsLambda(productLayer, self, 0))
                val payload = payloadBuilder.build()
                // Only the arguments shown are supplied. The remaining optional arguments are
                // null, and 4048 is passed as a fixed flag value.
                EventTracker.track(
                    tracker, eventType, groupItem, layerItem, capturedIn2 as LayerItem, null, payload,
                    null, null, null, null, null, 4048
                )

                UnitValue.instance
            }
            20 -> {
                // The handler is called first with the cause, which may be null, before the
                // channel is touched.
                val e = p1 as Throwable?
                (capturedIn1 as UnaryFunction).invoke(e)
                val cVar = capturedIn2 as EventQueue
                (cVar.channel as ChannelHandle).close(e)
                // hand every element still in the channel to the undelivered-element callback
                while (true) {
                    // Draining calls tryReceive until it reports the channel closed or returns
                    // null. Each element received is passed together with the cause to
                    // capturedOut.
                    var s = (cVar.channel as ChannelHandle).tryReceive()
                    // A closed result is mapped to null so that the loop ends at the break below.
                    if (s is ClosedResult) {
                        s = null
                    }
                    if (s == null) {
                        break
                    }
                    (capturedOut as BinaryFunction).invoke(s, e)
                }

                UnitValue.instance
            }
            21 -> {
                val slotWriter = p1 as SemanticsTarget?
                SemanticsKeys.titleKey.assign(slotWriter, capturedIn1 as String)
                val drawerState = capturedIn2 as DrawerHolder

                // A dismiss action is added whenever the drawer is in any position except Closed.
                // The action closes the drawer using the captured scope.
                if (drawerState.anchoredState.currentValue.getValue() != DrawerPosition.Closed) {
                    val scope = capturedOut as CoroutineHost
                    SemanticsActions.setDismissAction(
                        slotWriter, CloseDrawerAction(
                            drawerState,
                            scope
                        )
                    )
                }

                UnitValue.instance
            }
            22 -> {
                val slotWriter = p1 as SemanticsTarget?
                SemanticsKeys.titleKey.assign(slotWriter, capturedIn1 as String)
                val sheetState = capturedIn2 as SheetHolder

                // Unlike the drawer branch, this one adds dismiss only when the sheet is exactly
                // Open.
                if (sheetState.anchoredState.currentValue.getValue() as SheetPosition == SheetPosition.Open) {
                    val scope = capturedOut as CoroutineHost
                    SemanticsActions.setDismissAction(slotWriter, SheetLambda(0, sheetState, scope))
                }

                UnitValue.instance
            }
            23 -> {
                val drawBehind = p1 as LayerScope
                val scaleState = capturedIn2 as ReadableValue

                // Both scale axes read the same state, so scaling is always uniform.
                drawBehind.setScaleX((scaleState.getValue() as Number).toFloat())
                drawBehind.setScaleY((scaleState.getValue() as Number).toFloat())
                // Alpha comes from a separate readable value, and the transform origin comes from
                // the packed value in capturedIn1.
                drawBehind.setAlpha(((capturedOut as ReadableValue).getValue() as Number).toFloat())

                val animatedState = capturedIn1 as MutableValue
                drawBehind.setTransformOrigin((animatedState.getValue() as OriginValue).packed)

                UnitValue.instance
            }
            24 -> {
                val cancellable = p1 as Throwable?
                val rEntry = EmptyExecutionContext.instance
                val parentCoroutineScope = capturedIn1 as TaskDispatcher
                // The dispatcher is checked against an empty context to decide whether the work
                // must be posted.
                val nested = parentCoroutineScope.needsDispatch(rEntry)
                val rCoroutineController = capturedOut as androidx.lifecycle.o0_2
                val r = capturedIn2 as androidx.lifecycle.r_2
                // When dispatch is needed, a task built from r and the controller is posted.
                // Otherwise r is called with the controller right away on the current thread.
                if (nested) {
                    parentCoroutineScope.dispatch(
                        rEntry,
                        androidx.lifecycle.n0_2(
                            r,
                            rCoroutineController,
                            0
                        )
                    )
                } else {
                    r.c(rCoroutineController)
                }

                UnitValue.instance
            }
            25 -> {
                val listScope = p1 as LazyListBuilder
                val data = capturedIn1 as EntriesData
                // One lazy item is created for each entry, counted when the builder runs.
                val size = data.getEntries().size
                val content = ContentLambda(
                    data,
                    capturedIn2 as UnaryFunction,
                    capturedOut as Controller,
                    6
                )
                // Unlike case 10, the slot that case 10 fills with a PageLambda is null here.
                // Content comes from a ContentLambda built from the entries, the callback and the
                // controller.
                LazyListHelpers.addItems(listScope, size, null, ComposableBlock(2096960856, true, content), 6)

                UnitValue.instance
            }
            26 -> {
                val upload = p1 as UploadCallbacks
                val registry = capturedIn1 as UploadTask
                val key = capturedIn2 as String
                val value = capturedOut as Collection<String>
                // The upload task, key and collection are forwarded to notifyUpload as they are.
                upload.notifyUpload(registry, key, value)
                UnitValue.instance
            }
            27 -> {
                val e2 = p1 as DisposableScope?
                val dispatcher = capturedIn1 as androidx.activity.y_2
                val owner = capturedIn2 as androidx.lifecycle.y_2
                val callback = capturedOut as BackCallback

                // The back callback is registered with the dispatcher for the captured owner.
                dispatcher.a(owner, callback)

                // The result is a DisposeHandle around the callback, not UnitValue. This is the
                // only branch that returns a handle.
                DisposeHandle(callback, 6)
            }
            28 -> {
                val drawBehind = (p1 as DrawingScope).drawContext().canvas()
                val view = capturedIn1 as ViewHolder

                // Nothing is drawn while the view is GONE.
                if (view.getView().getVisibility() != View.GONE) {
                    // isDrawing is true only for the time the embedded view draws, and it is reset
                    // afterwards.
                    view.isDrawing = true
                    val parentLayoutModifierNode = (capturedIn2 as androidx.compose.ui.node.a_2).i
                    // The safe cast means that a node whose value is not a HostView skips drawing
                    // quietly.
                    val networkViewContainer = parentLayoutModifierNode as? HostView
                    if (networkViewContainer != null) {
                        // The native canvas is taken from the draw scope, and the captured view
                        // holder draws onto it.
                        val canvas: Canvas = Canvases.nativeCanvas(drawBehind)
                        networkViewContainer.`getAndroidViewsHandler$ui_release`()
                        (capturedOut as ViewHolder).draw(canvas)
                    }
                    view.isDrawing = false
                }

                UnitValue.instance
            }
            else -> {
                // Any type code from 29 upward ends up here and registers the calendar routes on
                // the navigation builder.
                val navigation = p1 as NavBuilder
                val calendarEventsVM = capturedIn2 as NavControllerHandle
                val activity = capturedIn1 as CalendarEventsActivity
                // The "list_events" route is built from the activity and the navigation handle.
                RouteHelpers.addDestination(
                    navigation,
                    "list_events",
                    null,
                    ComposableBlock(
                        649963649, true,
                        EventListLambda(4,
                            activity,
                            calendarEventsVM
                        )
                    ),
                    126
                )

                val onBack = capturedOut as NullaryFunction
                // The "edit_event" and "create_event" routes share the activity and the back
                // action. Their EventScreenLambda differs only in its last argument, 0 for edit
                // and 1 for create.
                RouteHelpers.addDestination(
                    navigation,
                    "edit_event",
                    null,
                    ComposableBlock(
                        89935338, true,
                        EventScreenLambda(
                            activity,
                            onBack,
                            0
                        )
                    ),
                    126
                )

                // Routes are added in the order list, edit, create, with the same fixed options
                // for each.
                RouteHelpers.addDestination(
                    navigation,
                    "create_event",
                    null,
                    ComposableBlock(
                        1800586185, true,
                        EventScreenLambda(
                            activity,
                            onBack,
                            1
                        )
                    ),
                    126
                )

                // Every route is registered during this one call, and the branch then returns
                // UnitValue.instance.
                UnitValue.instance
            }
        }
    }
}
