/*
 * Runs one of many small UI, layout, reflection and analytics actions as a no-argument function.
 * The case index picks the action, and the three stored values are cast to whatever that case
 * expects. The secondary constructors fix the index and arrange their arguments into receiver,
 * argument and callback, so each one must match the casts of its case. Some cases return a built
 * object, such as a swipe state, an item provider, a prompt, a rectangle or a Java type. Others
 * perform side effects, often by launching a coroutine, and return Unit. A stored value of the
 * wrong type for the chosen case fails with a ClassCastException when invoke runs.
 */
package app.preview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.node.a_2
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope
import app.analytics.params.EventParamsFiller
import app.analytics2.AnalyticsEvent
import app.animation.MotionSpec
import app.calendarEventForm.EventAction
import app.calendarEventForm.EventItem
import app.cart.ui2.ScreenState
import app.changes.ChangeBuffer
import app.choice.ChoiceCardData
import app.collections.CollectionHelpers
import app.coordinates.NodeCoordinates
import app.custo6.ContentProxy
import app.decode.BaseStreamDecoder
import app.decode.settings.DecoderSettings
import app.decode.task.DecodeTask
import app.dialog.PromptBuilder
import app.envelope2.DecrementPagesCoroutine
import app.errors.ReflectionInternalError
import app.eventbuilder.AnalyticsEventBuilder
import app.funnel.ActionInvoker
import app.funnel.EditingMode
import app.geometry.Bounds
import app.geometry.OffsetBits
import gallery.IndexedPhoto
import app.inbox2.PhotoSelection
import app.keys.KeyIndexLookup
import app.layout.Coordinator
import app.layout.LayoutHost
import app.layout.LayoutOwner
import app.layout.PlacementDelegate
import app.list.ItemContent
import app.list.ItemProvider
import app.list.ItemScope
import app.list.ListState
import app.locale.LocalizedResources
import app.logging.Logger
import app.math.OffsetMath
import app.navigation.ScreenNavigator
import app.options.OptionEntry
import app.orders.CodeItem
import app.orders.LinkItem
import app.orders.OptionGroup
import app.pageeditor.PageEditorViewModel
import app.pageeditor.PageUpdateJob
import app.pager.IndexedContent
import app.pelrevex.FentezoButton
import app.platform.AttachStateListener
import app.platform.ComposeHostView
import app.platform.PoolingListener
import app.pooling.ListenerHolders
import app.ranges.IndexRange
import app.reflection.ReflectedClass
import app.reflection.ReflectedClassData
import app.reflection.ReflectionClasses
import app.reflection.descriptors.ClassDeclaration
import app.reflection.types.ReflectedType
import app.relocation.ScrollIntoViewNode
import app.runtime.CompositionMarker
import app.runtime.CompositionScope
import app.runtime.CompositionWriter
import app.runtime.MutableObservableValue
import app.runtime.ObservableValue
import app.scheduler.InvokeSuspendCallback
import app.scheduler.ShowAlbumTitleJob
import app.share.ShareSheet
import app.storyly.layer.ContainerCallback
import app.storyly.layer.LayerActionHandler
import app.storyly.layer.StorylyLayerContainerView
import app.storyly.model.StorylyLayer
import app.storyly.model.StorylyLayerData
import app.storyly.view.StorylyActionView
import app.storyview2.StringIds
import app.swipe.SwipeResetJob
import app.tasks.ViewTask
import app.text.StringChecks
import app.ui.lambdas.TelroZoCallbacks
import app.ui.lambdas.PanelValue
import app.ui.lambdas.SelectionSwipeState
import app.unit.DisplayDensity
import app.unit.SizeValues
import app.util3.CropUtils
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.time.YearMonth
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared Function0 implementation; [caseIndex] selects the behaviour run by invoke().
class DispatchLambda2(
    val receiver: Any?,
    val argument: Any?,
    val callback: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds case 11 with 0 as the receiver, so invoke passes 0 as the first SelectionSwipeState
     * argument, together with the motion spec and the callback.
     */
    constructor(a: MotionSpec, b: Function1<Any?, Any?>) :
        this(0, a, b, 11)

    /**
     * Builds case 15 with the composer as receiver, the buffer as argument and the parent scope as
     * callback.
     */
    constructor(composer: CompositionWriter, buffer: ChangeBuffer, parent: CompositionScope, marker: CompositionMarker) :
        this(composer, buffer, parent, 15)

    /**
     * Builds case 10, which creates a panel state that starts at PanelValue.Closed with the given
     * density and state-change callback.
     */
    constructor(density: DisplayDensity, onStateChange: Function1<Any?, Any?>) :
        this(PanelValue.Closed, density, onStateChange, 10)

    /**
     * Takes the callback before the argument and reorders them into the primary constructor's
     * order, so each ends up in its proper field.
     */
    constructor(receiver: Any?, callback: Function<*>, argument: Any?, caseIndex: Int) :
        this(receiver, argument, callback, caseIndex)

    /**
     * Builds case 17: invoke calls a with the year-month first and then runs f.
     */
    constructor(a: Function1<Any?, Any?>, yearMonth: YearMonth, f: Function0<Any?>) :
        this(yearMonth, f as Any?, a, 17)

    override fun invoke(): Any? {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                val self = receiver as TelroZoCallbacks
                val open = self.isOpen()
                val scope = argument as CoroutineScope
                // A closed sheet gets a state-update job and an open sheet gets the close-callback
                // job. Both are launched in the given scope, so invoke does not wait for either to
                // finish.
                if (!open) {
                    scope.launch(block = StateUpdateJob(self, null))
                } else {
                    val onCloseSheet = callback as Function1<Any?, Any?>
                    scope.launch(block = CallbackJob(onCloseSheet, null))
                }
                return unit
            }
            1 -> {
                val delegate = receiver as PlacementDelegate
                val owner = delegate.owner
                // Resets the owner's placement counter to zero before its children are placed
                // again below.
                owner.placeOrderCounter = 0
                val children = owner.node.u()
                val childCount = children.size
                // The do-while loops run their body before testing, so each loop is guarded by a
                // count check that skips an empty child list.
                if (childCount > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        // Every child saves its current place order and is then set to
                        // Int.MAX_VALUE, so the check after placeChildren can find children whose
                        // order stayed at Int.MAX_VALUE. The `!!` throws if a child entry lacks
                        // that field.
                        val child = (content[index] as a_2).x.p!!
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++index < childCount)
                }
                val currentOwner = delegate.owner
                val currentChildren = currentOwner.node.u()
                val currentCount = currentChildren.size
                if (currentCount > 0) {
                    val content = currentChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).x.p!!
                        // Clears each child's used-in-layout flag before placement. The last loop
                        // copies the value the flag has after placement into
                        // previouslyUsedInLayout.
                        child.alignmentUsage.usedInLayout = false
                    } while (++index < currentCount)
                }
                val rootLayoutNode = delegate.innerCoordinator().lookaheadLayer
                val rootPlaceable = callback as LayoutOwner
                // When the inner coordinator has a lookahead layer, its placingForAlignment flag
                // is copied to every child's lookahead layer while placeChildren runs, and is
                // reset to false right afterwards.
                if (rootLayoutNode != null) {
                    val placing = rootLayoutNode.placingForAlignment
                    val nodes = rootPlaceable.node.m()
                    val size = nodes.size
                    for (index in 0 until size) {
                        val layer = ((nodes[index] as a_2).w.d as Coordinator).findLookaheadLayer()
                        if (layer != null) {
                            layer.placingForAlignment = placing
                        }
                    }
                }
                (argument as LayoutHost).measureResult().placeChildren()
                if (delegate.innerCoordinator().lookaheadLayer != null) {
                    val nodes = rootPlaceable.node.m()
                    val size = nodes.size
                    for (index in 0 until size) {
                        val layer = ((nodes[index] as a_2).w.d as Coordinator).findLookaheadLayer()
                        if (layer != null) {
                            layer.placingForAlignment = false
                        }
                    }
                }
                val node = currentOwner.node
                val placedChildren = node.u()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).x.p!!
                        val previous = child.previousPlaceOrder
                        val order = child.placeOrder
                        // Marks a child unplaced only when its order moved to Int.MAX_VALUE in
                        // this pass. For example, previous 4 with current Int.MAX_VALUE marks the
                        // child, while previous and current both Int.MAX_VALUE leave it as it is.
                        if (previous != order && order == Int.MAX_VALUE) {
                            child.markUnplaced()
                        }
                    } while (++index < placedCount)
                }
                val finalChildren = node.u()
                val finalCount = finalChildren.size
                if (finalCount > 0) {
                    val content = finalChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as a_2).x.p!!
                        val usage = child.alignmentUsage
                        usage.previouslyUsedInLayout = usage.usedInLayout
                    } while (++index < finalCount)
                }
                return unit
            }
            2 -> {
                // Reads the current row and the nearest index range at invoke time, and pairs them
                // in a key-to-index lookup for the new item provider.
                val row = (receiver as ObservableValue).value as ItemContent
                val listState = argument as ListState
                val columnIndex = listState.scrollPosition.nearestRange.value as IndexRange
                val keyIndex = KeyIndexLookup(columnIndex, row)
                return ItemProvider(listState, row, callback as ItemScope, keyIndex)
            }
            3 -> {
                val v: View = receiver as ComposeHostView
                // Removes the attach-state listener from the view first, and then removes the
                // pooling listener from the holder kept for that view.
                v.removeOnAttachStateChangeListener(argument as AttachStateListener)
                ListenerHolders.holderTag
                val listener = callback as PoolingListener
                ListenerHolders.holderOf(v).listeners.remove(listener)
                return unit
            }
            4 -> {
                // Synchronous counterpart of case 0: a closed sheet runs the open callback
                // directly, and an open sheet calls the close callback with true.
                if (!(receiver as TelroZoCallbacks).isOpen()) {
                    val onOpenSheet2 = argument as Function0<Any?>
                    onOpenSheet2.invoke()
                } else {
                    val onCloseSheet2 = callback as Function1<Any?, Any?>
                    onCloseSheet2.invoke(true)
                }
                return unit
            }
            // Both observable values and the count are read each time invoke runs, so the returned
            // content reflects their latest values. The count must be a Number and is truncated
            // with toInt.
            5 -> return IndexedContent(
                ((receiver as ObservableValue).value as Function4<Any?, Any?, Any?, Any?, Any?>),
                ((argument as ObservableValue).value as Function1<Any?, Any?>),
                ((callback as Function0<Any?>).invoke() as Number).toInt(),
            )
            6 -> {
                val requester = argument as NodeCoordinates
                val clippingEdge = callback as Function0<Any?>
                val self2 = receiver as ScrollIntoViewNode
                // A null local rectangle makes the whole case return null.
                val localRect = ScrollIntoViewNode.localRectFor(self2, requester, clippingEdge)
                var result: Bounds? = null
                if (localRect != null) {
                    val container = self2.scrollHost
                    // A zero viewport size means the scroll container has not been placed yet, so
                    // the request fails with an exception instead of computing from an empty size.
                    if (SizeValues.isEqual(container.viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = container.relocationOffset(localRect, container.viewportSize)
                    // The relocation offset is negated before translating: an offset of (0, 40)
                    // moves the rectangle by (0, -40).
                    result = localRect.translate(OffsetMath.pack(-OffsetBits.x(offset), -OffsetBits.y(offset)))
                }
                return result
            }
            7 -> {
                // Navigates back up to "scheduler_screen" before launching the dismiss callback on
                // the lifecycle scope.
                ScreenNavigator.popUpTo(receiver as ScreenNavigator, "scheduler_screen", false)
                val onDismissRequest = callback as Function1<Any?, Any?>
                (argument as LifecycleCoroutineScope).launch(block = InvokeSuspendCallback(onDismissRequest, null))
                return unit
            }
            8 -> {
                val contentProxy = argument as ContentProxy
                val onDismissRequest2 = callback as ScreenNavigator
                (receiver as LifecycleCoroutineScope).launch(block = ShowAlbumTitleJob(contentProxy, onDismissRequest2, null))
                return unit
            }
            9 -> {
                val i2 = receiver as StorylyLayerContainerView
                val context = i2.getContext()
                val contentRatio = callback as StorylyLayerData
                val localConfig = contentRatio.title()
                val subtitle = contentRatio.subtitle()
                val localTheme = contentRatio.actionText()
                val onDone = argument as StorylyLayer
                // The title, subtitle and action text come from the layer data. The action handler
                // and the container callback both wrap the container view.
                val view = StorylyActionView(
                    context,
                    i2.config,
                    localConfig,
                    subtitle,
                    localTheme,
                    LayerActionHandler(i2, onDone, 1),
                    ContainerCallback(i2, 8),
                )
                // Both dimensions are -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the
                // action view fills the container.
                val layoutParams = ViewGroup.LayoutParams::class.java.getConstructor(java.lang.Integer.TYPE, java.lang.Integer.TYPE).newInstance(-1, -1)
                i2.addView(view, layoutParams)
                // The follow-up task is posted to the view's message queue, so it runs after the
                // current call returns instead of during addView.
                view.post(ViewTask(view, 12))
                return unit
            }
            10 -> {
                // Returns the new panel state, with its density set after construction.
                val cardEditor = TelroZoCallbacks(receiver as PanelValue, callback as Function1<Any?, Any?>)
                cardEditor.density = argument as DisplayDensity
                return cardEditor
            }
            11 -> return SelectionSwipeState(
                receiver,
                argument as MotionSpec,
                callback as Function1<Any?, Any?>,
            )
            12 -> {
                // Any mode other than ADDING navigates back.
                if ((argument as MutableObservableValue).value as EditingMode == EditingMode.ADDING) {
                    val mutableState = callback as ParcelableSnapshotMutableIntState
                    mutableState.j(mutableState.f() + 1)
                } else {
                    (receiver as ScreenNavigator).goBack()
                }
                return unit
            }
            13 -> {
                val context2 = receiver as Context
                val handler = PromptBuilder.build(
                    context2,
                    argument as String,
                    callback as Function0<Any?>,
                )
                return handler
            }
            14 -> {
                val shareLink = (argument as ShareSheet).localizer
                // Replaces the label with the localized copied text in a fixed colour. It then
                // schedules the callback through ActionInvoker with the 300L delay passed to
                // runAfterDelay.
                val text = LocalizedResources.resolveString(shareLink, StringIds.st_share_sheet_copied_text)
                val view3 = receiver as TextView
                view3.text = text
                view3.setTextColor(Color.parseColor("#01EA85"))
                ShareSheet.runAfterDelay(view3, 300L, ActionInvoker(9, callback as Function0<Any?>))
                return unit
            }
            15 -> {
                // Runs with the given buffer and scope swapped in, restoring the previous state afterwards.
                val composer = receiver as CompositionWriter
                val slotWriter = composer.writer
                val factory = argument as ChangeBuffer
                val composable = callback as CompositionScope
                // Each swapped field is restored in a finally block, in reverse order of setting.
                // The writer's buffer, enabled flag, current scope and pending fields therefore
                // return to their earlier values even when an exception leaves the block.
                val previousBuffer = slotWriter.buffer
                try {
                    slotWriter.buffer = factory
                    val callingObject = composer.currentScope
                    val stateCapture = composer.pendingIndices
                    val templateObj = composer.pendingStates
                    // Pending indices and states are cleared while the given scope is current, and
                    // are restored from the saved copies afterwards.
                    composer.pendingIndices = null
                    composer.pendingStates = null
                    try {
                        composer.currentScope = composable
                        val previousEnabled = slotWriter.enabled
                        try {
                            slotWriter.enabled = false
                            throw NullPointerException()
                        } finally {
                            slotWriter.enabled = previousEnabled
                        }
                    } finally {
                        composer.currentScope = callingObject
                        composer.pendingIndices = stateCapture
                        composer.pendingStates = templateObj
                    }
                } finally {
                    slotWriter.buffer = previousBuffer
                }
            }
            16 -> {
                val deletion = EventAction.DELETION
                // Only the DELETION action reports the event's id to the callback. Every other
                // action is ignored.
                if (receiver as EventAction == deletion) {
                    val eventItem = argument as EventItem
                    (callback as Function1<Any?, Any?>).invoke(eventItem.id)
                }
                return unit
            }
            // The year-month callback always runs before the no-argument function.
            17 -> {
                (callback as Function1<Any?, Any?>).invoke(receiver as YearMonth)
                (argument as Function0<Any?>).invoke()
                return unit
            }
            18 -> {
                // Cases 18 and 20 call the receiver with the argument text and the item's value.
                // Case 19 does the same with the displayed text, but does nothing when the
                // receiver is null.
                val onCopyClick2 = (callback as LinkItem).value
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as String, onCopyClick2)
                return unit
            }
            19 -> {
                val opener = receiver as Function2<Any?, Any?, Any?>?
                if (opener != null) {
                    val launcher = (callback as CropUtils).displayText()
                    opener.invoke(argument as String, launcher)
                }
                return unit
            }
            20 -> {
                val onCopyClick = (callback as CodeItem).value
                (receiver as Function2<Any?, Any?, Any?>).invoke(argument as String, onCopyClick)
                return unit
            }
            21 -> {
                val params = receiver as Map<*, *>
                // The filler fills the builder from the params map, and the category and name are
                // then checked before anything is tracked.
                val filler = EventParamsFiller(params, 22)
                val builder = AnalyticsEventBuilder()
                filler.invoke(builder)
                val category = builder.category
                // A null or blank category, such as "   ", throws IllegalArgumentException. In
                // that case the event is not tracked and the destination callback is not called,
                // and the same holds for the name check.
                if (category == null || StringChecks.isBlank(category)) {
                    throw IllegalArgumentException("Category is mandatory.")
                }
                val name = builder.name
                if (name == null || StringChecks.isBlank(name)) {
                    throw IllegalArgumentException("Event name is mandatory.")
                }
                val eventParams = builder.params
                // The event is tracked before the button's destination is handed to the callback.
                AnalyticsTracker.track(AnalyticsEvent(name, category, eventParams))
                val fentezoActionCallback2 = (argument as FentezoButton).destination
                (callback as Function1<Any?, Any?>).invoke(fentezoActionCallback2)
                return unit
            }
            22 -> {
                val self3 = receiver as ChoiceCardData
                // Disabled cards ignore the click. Otherwise a link takes priority over entries,
                // and a card with neither only logs a warning.
                if (!self3.disabled) {
                    val link = self3.link
                    if (link != null) {
                        (callback as Function1<Any?, Any?>).invoke(link)
                    } else {
                        val action2 = self3.entries
                        if (action2 != null) {
                            (argument as Function1<Any?, Any?>).invoke(action2)
                        } else {
                            Logger.warn("ChoiceCard", "Missing link or entries to handle setOnClickListener", null)
                        }
                    }
                }
                return unit
            }
            23 -> {
                // Decoding uses the config from the task source's settings, which must be
                // DecoderSettings, and the decoder's result is returned directly.
                val config = ((callback as DecodeTask).source.settings as DecoderSettings).config
                return (receiver as BaseStreamDecoder).decode(argument as ByteArrayInputStream, config)
            }
            24 -> {
                val models = receiver as OptionGroup?
                if (models != null) {
                    val index = ((argument as SelectionSwipeState).selectedIndex.value as Number).toInt()
                    val value = (models.options[index] as OptionEntry).value
                    (callback as Function1<Any?, Any?>).invoke(value)
                }
                return unit
            }
            25 -> {
                val animations = receiver as SelectionSwipeState
                val index = (animations.selectedIndex.value as Number).toInt()
                // At index 0 the callback runs at once. Any other index, such as 3, starts a
                // decrement coroutine with that index in the given scope.
                if (index == 0) {
                    val onPagesReturnedToInitialContent = callback as Function0<Any?>
                    onPagesReturnedToInitialContent.invoke()
                } else {
                    val baseEnvelopeNode = DecrementPagesCoroutine(animations, index, null)
                    (argument as CoroutineScope).launch(block = baseEnvelopeNode)
                }
                return unit
            }
            26 -> {
                val declaration = (receiver as ReflectedType).typeConstructor().declarationDescriptor()
                // Only a class declaration can be mapped to a Java class here; anything else
                // raises an internal reflection error.
                if (declaration !is ClassDeclaration) {
                    throw ReflectionInternalError("Supertype not a class: $declaration")
                }
                val superJavaClass = ReflectionClasses.javaClassOf(declaration)
                val superclass = argument as ReflectedClass
                if (superJavaClass == null) {
                    throw ReflectionInternalError("Unsupported superclass of $superclass: $declaration")
                }
                val typesInProject = callback as ReflectedClassData
                // A direct superclass is read from genericSuperclass. Otherwise the interface's
                // position in interfaces is used as the index into genericInterfaces, which Java
                // reflection keeps in the same order. For example, interfaces [A, B] with B gives
                // genericInterfaces[1].
                val isDirectSuperclass = typesInProject.jClass.superclass == superJavaClass
                val jClass = typesInProject.jClass
                val genericSuperclass: Type
                if (isDirectSuperclass) {
                    genericSuperclass = jClass.genericSuperclass!!
                } else {
                    val interfaces = jClass.interfaces
                    val interfaceIndex = interfaces.indexOf(superJavaClass)
                    // An interface that is not found gives index -1 and raises an error that names
                    // the superclass and the declaration.
                    if (interfaceIndex < 0) {
                        throw ReflectionInternalError("No superclass of $superclass in Java reflection for $declaration")
                    }
                    genericSuperclass = jClass.genericInterfaces[interfaceIndex]!!
                }
                return genericSuperclass
            }
            27 -> {
                val swipeState = receiver as MutableObservableValue
                // The state becomes SWIPED at once, and then the reset job is launched with the
                // state and onSwiped.
                swipeState.value = ScreenState.SWIPED
                val onSwiped = callback as Function0<Any?>
                (argument as CoroutineScope).launch(block = SwipeResetJob(swipeState, onSwiped, null))
                return unit
            }
            28 -> {
                val viewModel = receiver as PageEditorViewModel
                // The reset runs synchronously, before the page update job is launched in the
                // view-model scope with the page id and description.
                PageEditorViewModel.resetState(viewModel)
                val pageId = argument as String
                val description = callback as String
                viewModel.viewModelScope.launch(block = PageUpdateJob(null, description, pageId, viewModel))
                return unit
            }
            else -> {
                // Any index other than 0 to 28 passes the photo's index, and the list built by
                // copyToList from the selected photos, to the receiver.
                val i3 = (argument as IndexedPhoto).index
                val listOfImagePairsFromEditorData = CollectionHelpers.copyToList((callback as PhotoSelection).photos)
                (receiver as Function2<Any?, Any?, Any?>).invoke(i3, listOfImagePairsFromEditorData)
                return unit
            }
        }
    }
}
