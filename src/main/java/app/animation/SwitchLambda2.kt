/*
 * Gathers many unrelated zero-argument callbacks into one class: caseIndex selects a branch, and
 * receiver and argument carry that branch's two captured values, each cast to the type the branch
 * expects. Branches range from forwarding a value to a sink or callback, through semantics
 * collection, placement, accessibility scroll updates and selection-handle positioning, to
 * building descriptor and resolver objects. A mismatch between caseIndex and the stored values
 * shows up only as a ClassCastException when invoke runs. Most branches return Unit; others return
 * a built object, a Position, null or true.
 */
package app.animation

import aliases.AliasDeclarationImpl
import anchors.AnchoredState
import anchors.DensityHolder
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import annotations.AnnotatedElement
import annotations.Annotations
import app.custo2.ImageLoadRequest
import app.custo2.PhotoSelectionViewModel
import app.inbox.NotificationAction
import app.photo3.PhotoItem
import app.preview.DisplayTypeIntent
import app.preview.EditorEvent
import bindings.MultiBinding
import com.lanbedor.kustom.ui.options.OptionsActivity
import covers.CoverContent
import covers.CoverRepository
import covers.CoverRepositoryResult
import typography.Annotated
import declarations.InheritanceMode
import declarations.ModuleDeclaration
import descriptors.AbstractAliasDeclaration
import descriptors.CallableDescriptorNode
import descriptors.ConstructorNode
import descriptors.FunctionNodeImpl
import descriptors.SourcedDeclaration
import events.ValueSink
import finders.NoOpClassFinder
import typography.FontSet
import fonts.FontSetBinding
import fonts.FontSetHolder
import foundation.PreviewEvent
import geometry.Bounds
import geometry.Position
import geometryutil.OffsetPacking
import geometryutil.RectFactory
import graphics.DrawCanvas
import handles.Resolver
import holders.MemoryBox
import ime.ImeActionCode
import ime.ImeConfig
import javamodel.JavaPackageModel
import javascopes.LazyPackageNode
import javascopes.PackageFragmentNode
import javatypes.PrimitiveTypeRef
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import layout.LayoutLocals
import lazylayout.KeyIndexLookup
import mathutil.Clamp
import modifiers.ChainNode
import navigation.WallpaperSelectionActivity
import nodes.DelegatingModifierNode
import nodes.FilterHelpers
import nodes.LayoutCoordinator
import nodes.LayoutInfo
import nodes.LayoutNodeState
import nodes.SemanticsSourceNode
import platform.AttachStateListener
import platform.ComposeAccessibilityDelegate
import platform.ComposeHostView
import platform.ComposeViewBase
import platform.ScrollObservation
import providers.StateProvider
import qualifiers.PreviewValue
import qualifiers.QualifierResolver
import resolution.ResolverComponents
import resolution.ResolverContext
import runtime.ComposeState
import runtime.MutableComposeState
import selection.SelectionHandle
import selection.SelectionManager
import semantics.SemanticsConfig
import sizeutil.SizeConversions
import spans.IndexSpan
import textfield.TextInputState
import types.TypeSubstitution
import units.IntExtent
import units.ScreenDensity
import vectors.NodeVector
import viewcompat.ViewAccessibility
import viewinterop.ViewHolderLayout

class SwitchLambda2(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Any caseIndex other than 0 to 28 falls to the final branch, which stores a ScreenDensity
        // on a DensityHolder.
        return when (caseIndex) {
            0 -> {
                (receiver as ValueSink).send(argument)
                Unit
            }

            1 -> {
                OptionsActivity.DEFAULT_VALUE
                (receiver as OptionsActivity).viewModel.updateDisplayType((argument as DisplayTypeIntent).displayType)
                Unit
            }

            2 -> {
                (receiver as (EditorEvent) -> Any?)(argument as EditorEvent)
                Unit
            }

            3 -> {
                val local = LayoutLocals.DefaultInstance
                // The event is mapped with the default layout locals and the result is stored in
                // the shared ref, so the caller reads it from there after invoke returns.
                val value = FilterHelpers.mapValue(argument as PreviewEvent, local)
                (receiver as Ref.ObjectRef<Any?>).element = value
                Unit
            }

            4 -> {
                // Builds a copy of a callable descriptor bound to the same type alias, taking
                // annotations and kind from the constructor and the source from the alias; the
                // branch yields the initialized copy or null.
                val node = receiver as CallableDescriptorNode
                val underlying = argument as ConstructorNode
                val function = underlying as FunctionNodeImpl
                val copy = CallableDescriptorNode(
                    node.storageManager,
                    node.typeAlias,
                    underlying,
                    node,
                    (underlying as AnnotatedElement).getAnnotations(),
                    function.kind(),
                    (node.typeAlias as SourcedDeclaration).source()
                )
                val alias = node.typeAlias as AliasDeclarationImpl
                // A substitution is built from the alias's expanded type only when the alias has a
                // class; otherwise the copy is dropped and the branch returns null.
                val substitution = if (alias.classOrNull() == null) null else TypeSubstitution.of(alias.expandedType())
                if (substitution != null) {
                    // The constructor's dispatch and context receivers are rewritten through that
                    // substitution; a missing dispatch receiver stays null.
                    val dispatchReceiver = function.dispatchReceiver?.substitute(substitution)
                    val contextReceivers = function.contextReceivers().map {
                        it.substitute(substitution)
                    }
                    val declaration = node.typeAlias as AbstractAliasDeclaration
                    // initialize completes the copy with no extension receiver, the alias's
                    // declared type parameters, the node's value parameters and return type, FINAL
                    // inheritance and the alias's visibility; a null return type throws at !!.
                    copy.initialize(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        declaration.declaredTypeParameters(),
                        node.valueParameters(),
                        node.returnType!!,
                        InheritanceMode.FINAL,
                        declaration.visibility
                    )
                    copy
                } else {
                    null
                }
            }

            5 -> {
                // Collects semantics into the config held by the argument ref, visiting the chain
                // from chain.second along parent links, and skips the walk when the aggregate kind
                // set of chain.third has no semantics bit.
                val chain = (receiver as LayoutNode).nodes
                // 8 marks semantics nodes in the kind sets
                if (((chain.third as ChainNode).aggregateChildKindSet and 8) != 0) {
                    var node = chain.second as ChainNode?
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            // current is the next node to visit and pending is a stack of nodes
                            // still to visit, so delegates are explored without recursion.
                            var current: ChainNode? = node
                            var pending: NodeVector? = null
                            while (current != null) {
                                if (current is SemanticsSourceNode) {
                                    // A semantics source may first swap in a fresh config that
                                    // merges descendants and may mark the config as clearing, then
                                    // writes its own properties into whichever config the ref now
                                    // holds; properties written earlier stay in the replaced
                                    // config.
                                    val config = argument as Ref.ObjectRef<SemanticsConfig>
                                    if (current.shouldMergeDescendants()) {
                                        val fresh = SemanticsConfig()
                                        config.element = fresh
                                        fresh.mergeDescendants = true
                                    }
                                    if (current.shouldClearDescendants()) {
                                        config.element.clearingSemantics = true
                                    }
                                    current.applySemantics(config.element)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingModifierNode) {
                                    // Scans the delegate list for nodes with the semantics bit.
                                    // With exactly one, it becomes current and is visited next
                                    // without touching the stack; with two or more, the first one
                                    // (moved out of current) and every later one are pushed onto
                                    // pending.
                                    var delegate: ChainNode? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeVector(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (current != null) {
                                                    pending.add(current)
                                                    current = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next node comes off the stack; the inner loop ends
                                // when pop returns null.
                                current = FilterHelpers.pop(pending)
                            }
                        }
                        node = node.parent
                    }
                }
                Unit
            }

            6 -> {
                val layoutInfo = receiver as LayoutInfo
                // Uses the parent layout's placement scope, or the owning host view's scope when
                // the outer coordinator has no parent layout.
                val placementScope = layoutInfo.outerCoordinator().parentLayout?.placementScope
                    ?: (FilterHelpers.requireOwner(layoutInfo.layoutNode) as ComposeHostView).placementScope
                val state = argument as LayoutNodeState
                val layerBlock = state.layerBlock

                // A layer block in the stored state selects placeWithLayer; without one the
                // coordinator is placed plainly at the same position and z-index.
                if (layerBlock == null) {
                    placementScope.place(layoutInfo.outerCoordinator(), state.position, state.zIndex)
                } else {
                    placementScope.placeWithLayer(layoutInfo.outerCoordinator(), state.position, state.zIndex, layerBlock)
                }
                Unit
            }

            7 -> {
                (receiver as LayoutCoordinator).drawContent(argument as DrawCanvas)
                Unit
            }

            8 -> {
                // Detaches an interop view holder: it leaves the handler's layout, both
                // holder/layout-node maps lose their entries, and its accessibility importance is
                // set to 0.
                val host = receiver as ComposeHostView
                val holder = argument as ViewHolderLayout
                host.androidViewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder = host.androidViewsHandler.layoutNodeToHolder
                // The layout node comes back from removing the holder's entry, which gives the key
                // for cleaning the reverse map.
                val layoutNode = host.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                ViewAccessibility.setImportantForAccessibility(holder, 0)
                Unit
            }

            9 -> {
                // Handles a scroll-range change for one semantics node by comparing each axis with
                // the value stored in the scope on the previous call.
                val scope = receiver as ScrollObservation
                val horizontal = scope.horizontalScrollAxisRange
                val vertical = scope.verticalScrollAxisRange
                val oldX = scope.oldXValue
                val oldY = scope.oldYValue
                // An axis with no range or no stored value counts as unmoved; with an old value of
                // 10 and a current value of 25, deltaX is 15.
                val deltaX = if (horizontal != null && oldX != null) horizontal.value() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null) vertical.value() - oldY else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = argument as ComposeAccessibilityDelegate
                    val virtualId = delegate.virtualViewId(scope.semanticsNodeId)
                    val focused = delegate.currentSemanticsNodes()[delegate.focusedVirtualViewId]
                    if (focused != null) {
                        // An IllegalStateException from computing or setting the focused node's
                        // bounds is swallowed, so invalidation and event queuing still run.
                        try {
                            delegate.focusedNodeInfo?.setBoundsInScreen(delegate.boundsInScreen(focused))
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.view.invalidate()
                    val layoutNode = delegate.currentSemanticsNodes()[virtualId]?.semanticsNode?.layoutNode
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            // Pending events are keyed by virtual id, so a later change for the
                            // same node replaces the stored range.
                            delegate.pendingHorizontalScrollEvents[virtualId] = horizontal
                        }
                        if (vertical != null) {
                            delegate.pendingVerticalScrollEvents[virtualId] = vertical
                        }
                        delegate.notifySubtreeChanged(layoutNode)
                    }
                }
                // The current values are stored even when nothing moved, so the first call only
                // records a baseline and later calls compare against it.
                if (horizontal != null) {
                    scope.oldXValue = horizontal.value()
                }
                if (vertical != null) {
                    scope.oldYValue = vertical.value()
                }
                Unit
            }

            10 -> {
                (receiver as ComposeViewBase).removeOnAttachStateChangeListener(argument as AttachStateListener)
                Unit
            }

            11 -> {
                (receiver as Lifecycle).removeObserver(argument as LifecycleObserver)
                Unit
            }

            12 -> {
                val boundValue = (argument as MultiBinding).value
                (receiver as (Any?) -> Any?)(boundValue)
                Unit
            }

            13 -> {
                // Pairs the current FontSet from the state with a key/index lookup over the
                // holder's nearest range, and returns the new FontSetBinding.
                val fontSet = (receiver as ComposeState<*>).value as FontSet
                val holder = argument as FontSetHolder
                val span = holder.scrollState.nearestRange.value as IndexSpan
                FontSetBinding(holder, fontSet, KeyIndexLookup(span, fontSet))
            }

            14 -> {
                (receiver as (NotificationAction) -> Any?)(argument as NotificationAction)
                Unit
            }

            15 -> {
                val viewModel = receiver as PhotoSelectionViewModel
                // The load runs as a coroutine in viewModelScope, so it continues after invoke
                // returns and is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(
                    block = ImageLoadRequest(
                        viewModel,
                        argument as PhotoItem,
                        null
                    )
                )
                Unit
            }

            16 -> {
                val content = (receiver as ComposeState<*>).value as CoverContent
                val repo = argument as CoverRepository
                // Same shape as branch 13: the cover content and the repository's nearest range
                // feed a key/index lookup, and the result object is returned.
                val span = (repo.scrollState.nearestRange as StateProvider).value as IndexSpan
                CoverRepositoryResult(repo, content, KeyIndexLookup(span, content))
            }

            17 -> {
                (((receiver as MemoryBox).first as ResolverComponents).module as ModuleDeclaration)
                    .builtIns()
                    .primitiveClass((argument as PrimitiveTypeRef).kind)
                    .defaultType()
            }

            18 -> {
                // Keeps existing bounds; with none, builds a rectangle from the origin with the
                // resolver's coordinate size, or returns null when there are no coordinates.
                val bounds = receiver as Bounds?
                if (bounds == null) {
                    val coordinates = (argument as Resolver).coordinates()
                    if (coordinates != null) {
                        RectFactory.of(Position.zero, SizeConversions.toSize(coordinates.size()))
                    } else {
                        null
                    }
                } else {
                    bounds
                }
            }

            19 -> {
                (argument as MutableComposeState<Boolean>).value = true
                (receiver as () -> Any?)()
                Unit
            }

            20 -> {
                (receiver as () -> Any?)()
                WallpaperSelectionActivity.popBack(
                    argument as WallpaperSelectionActivity,
                    "album_cover_choice",
                    false
                )
                Unit
            }

            21 -> {
                // Branches 21 and 22 resolve qualifiers the same way; 21 reads the annotations
                // from an Annotated element, 22 takes them as given, and both force the lazy
                // PreviewValue in box.third on first use.
                val annotations = (argument as Annotated).getAnnotations()
                val box = receiver as MemoryBox
                ((box.first as ResolverComponents).qualifierResolver as QualifierResolver).resolve(
                    (box.third as Lazy<*>).value as PreviewValue,
                    annotations
                )
            }

            22 -> {
                val box = receiver as MemoryBox
                ((box.first as ResolverComponents).qualifierResolver as QualifierResolver).resolve(
                    (box.third as Lazy<*>).value as PreviewValue,
                    argument as Annotations
                )
            }

            23 -> {
                LazyPackageNode(
                    (receiver as ResolverContext).context,
                    argument as JavaPackageModel
                )
            }

            24 -> {
                if ((receiver as MutableComposeState<Boolean>).value) {
                    (argument as (Boolean) -> Any?)(true)
                }
                Unit
            }

            25 -> {
                // the finder lists no class names for any package
                ((receiver as MemoryBox).first as ResolverComponents).classFinder as NoOpClassFinder
                (argument as PackageFragmentNode).packageModel.fqName
                null
            }

            26 -> {
                val onImeAction = (receiver as TextInputState).onImeAction
                onImeAction.invoke(ImeActionCode((argument as ImeConfig).imeAction))
                true
            }

            27 -> {
                // The handle size is packed; its upper 32 bits serve as the width in the distance
                // check below.
                val handleSize = ((argument as MutableComposeState<*>).value as IntExtent).packedValue
                val manager = receiver as SelectionManager
                val dragPosition = manager.currentDragPosition()
                // Stays Position.unspecified when there is no drag position, no text or empty
                // text, no dragged handle, no layout result, or the drag is too far from the line.
                var position = Position.unspecified
                if (dragPosition != null) {
                    val text = manager.state?.textDelegate?.text
                    if (text != null && text.text.length != 0) {
                        val offset = when (manager.draggingHandle.value as SelectionHandle?) {
                            null -> null
                            // Selection packs start in the upper 32 bits and end in the lower;
                            // e.g. 0x0000000500000009 gives start 5 and end 9, so Cursor and Start
                            // read 5 and End reads 9.
                            SelectionHandle.Cursor, SelectionHandle.Start -> manager.value().selection shr 32
                            SelectionHandle.End -> manager.value().selection and 0xffffffffL
                        }
                        if (offset != null) {
                            val layoutResult = manager.state?.layoutResult()
                            if (layoutResult != null) {
                                val currentText = manager.state?.textDelegate?.text
                                if (currentText != null) {
                                    // The offset is mapped into the transformed text and clamped
                                    // to 0..length, so a mapped offset past the end lands on the
                                    // last position.
                                    val transformedOffset = Clamp.clampInt(
                                        manager.offsetMapping.originalToTransformed(offset.toInt()),
                                        0,
                                        currentText.text.length
                                    )
                                    val dragX = Position.x(layoutResult.toLayoutPosition(dragPosition.packedValue))
                                    val paragraphs = layoutResult.paragraphs
                                    val line = paragraphs.lineForOffset(transformedOffset)
                                    val lineLeft = paragraphs.lineLeft(line)
                                    val lineRight = paragraphs.lineRight(line)
                                    // min and max let the clamp work whichever of the two line
                                    // edges is larger.
                                    val clampedX = Clamp.clampFloat(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // Integer division halves the width: a line from 20 to 120, a
                                    // drag at x 140 and a 31-wide handle give clampedX 120 and
                                    // distance 20, which exceeds 15, so the result is unspecified.
                                    position = if (abs(dragX - clampedX) > (handleSize shr 32).toInt() / 2) {
                                        Position.unspecified
                                    } else {
                                        val lineTop = paragraphs.lineTop(line)
                                        // y is the line's vertical middle: top 40 and bottom 60
                                        // give 50.
                                        OffsetPacking.pack(clampedX, (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                Position(position)
            }

            28 -> {
                // Snaps to the value: if it has an anchor, the offset jumps there, velocity resets
                // to 0 and any drag target is cleared; the current value is updated either way.
                val state = receiver as AnchoredState
                val scope = state.anchorScope
                val anchorPosition = state.anchors().positionOf(argument)
                // positionOf gives NaN for a value without an anchor, which leaves the offset and
                // velocity untouched.
                if (!anchorPosition.isNaN()) {
                    val target = scope.state
                    target.offset.setFloatValue(anchorPosition)
                    target.lastVelocity.setFloatValue(0.0f)
                    state.setDragTarget(null)
                }
                state.setCurrentValue(argument)
                Unit
            }

            else -> {
                (receiver as DensityHolder).density = argument as ScreenDensity
                Unit
            }
        }
    }
}
