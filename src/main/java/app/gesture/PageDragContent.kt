/*
 * Composes a box that fills its parent, records layout through a remembered callback, and attaches
 * a HandlerLambda built from isDragging, onDragEnd and dragState. The position comes from
 * dragState's origin and offset and is compared with containerWidth to flag edge zones. Those
 * flags go into a DragZoneInfo handed to indicator. The dragged content is composed only while
 * dragState is active, so it appears and disappears on recomposition as that flag changes.
 */
package app.gesture

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import box.BoxPolicies
import callbacks.CallbackLambda
import com.lanbedor.upload.DispatchLambda
import compose.ComposeSteps
import composable.ContentLambda
import geometry.PackedOffset
import handlers.HandlerLambda
import kotlin.jvm.internal.Lambda
import layout.Materializers
import layout.MeasureRule
import modifier.Align
import modifier.Aligns
import modifier.UiModifier
import node.KeyHashSetter
import node.NodeFactory
import node.NodeSetters
import overlay.OverlayContent
import runtime.ComposerConstants
import runtime.Composables
import runtime.EmptyMarker
import runtime.GroupComposer
import runtime.LocalMap
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.ValueState
import slots.ScopeContent
import app.ui.util.UiUtils

/**
 * Body of the full-size drag container box: it reports its layout, handles drag gestures,
 * renders [indicator] with the current [DragZoneInfo] and, while a drag is active, [content].
 */
class PageDragContent(
    val modifier: UiModifier,
    val dragState: DragState,
    val onDragEnd: Function0<*>,
    val isDragging: ValueState,
    val isVisible: ValueState,
    val dragWidth: ParcelableSnapshotMutableFloatState,
    val containerWidth: ParcelableSnapshotMutableIntState,
    uploadRequest: DispatchLambda,
    val indicator: ScopeContent,
    val content: OverlayContent,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Held as a one-argument function and cast to a Boolean-taking handler each time a
     * DragZoneInfo is built.
     */
    val uploadRequest: Function1<*, *> = uploadRequest

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GroupComposer
        // The body is skipped when p2 masked with 0xb equals 2 and the composer allows skipping.
        // For example, p2 = 6 gives 2 and may skip, while p2 = 7 gives 3 and always recomposes.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val fillModifier: FillElement = androidx.compose.foundation.layout.d_2.c
            val filled = modifier.then(fillModifier)
            composer.startReplaceableGroup(842703047)
            var remembered = composer.rememberedValue()
            val empty: EmptyMarker = ComposerConstants.EMPTY
            val containerWidth = this.containerWidth
            val dragWidth = this.dragWidth
            // The position callback is created only on the first composition, when the slot still
            // holds the empty marker. It is reused afterwards, so it keeps capturing the same
            // isVisible, dragWidth and containerWidth states.
            if (remembered === empty) {
                remembered = CallbackLambda(isVisible, dragWidth, containerWidth, 3)
                composer.updateRememberedValue(remembered)
            }
            val onPositioned = remembered as Function1<*, *>
            composer.end(false)
            val dragState = this.dragState
            val gestureModifier = UiUtils.applyClickModifier(
                androidx.compose.ui.layout.a_2.d(filled, onPositioned),
                HandlerLambda(isDragging, onDragEnd, dragState, 8)
            )
            val alignment: Align = Aligns.DEFAULT
            composer.startReplaceableGroup(733328855)
            val measurePolicy: MeasureRule = BoxPolicies.measurePolicy(alignment, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val locals: LocalMap = composer.currentLocals()
            val factory: NodeFactory = NodeSetters.CONSTRUCTOR
            val materializer: ContentLambda = Materializers.materializerOf(gestureModifier)
            // Node work expects a NodeApplier; with any other applier Composables.invalidApplier
            // is called first.
            if (composer.applier !is NodeApplier) {
                Composables.invalidApplier()
            }
            composer.startReusableNode()
            // On first insertion a node is built from factory; on recomposition the existing node
            // is reused and only the setters below update it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Composables.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
            Composables.set(composer, locals, NodeSetters.SET_LOCALS)
            val setKeyHash: KeyHashSetter = NodeSetters.SET_KEY_HASH
            // The key hash is written when inserting or when the remembered value differs from it,
            // so unchanged recompositions skip the write.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeSteps.materialize(0, materializer, NodeUpdater(composer), composer, 2058660585)
            val scope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
            val originAxis = PackedOffset.axis((dragState.origin.getValue() as PackedOffset).packed)
            // Position is the offset axis plus the origin axis minus dragWidth.f(). For example,
            // origin 100, offset 50 and dragWidth.f() at 30 give 120.
            val position = PackedOffset.axis((dragState.offset.getValue() as PackedOffset).packed) + originAxis - dragWidth.f()
            // The drag is near an edge when it lies within 15% of the container on either side.
            val nearStart = dragState.isActive() && position < containerWidth.f() * 0.15f
            // With containerWidth.f() at 1000, a position of 120 sets nearStart (below 150) and
            // 900 sets nearEnd (above 850). Both stay false whenever the drag is inactive.
            val nearEnd = dragState.isActive() && position > containerWidth.f() * 0.85f
            @Suppress("UNCHECKED_CAST")
            val zoneInfo = DragZoneInfo(dragState.isActive(), nearStart, nearEnd, uploadRequest as (Boolean) -> Unit)
            val flags: Int = 6
            // The indicator is rendered on every pass, active or not, with the zone flags computed
            // just above.
            indicator.render(scope, zoneInfo, composer, flags)
            composer.startReplaceableGroup(2064606928)
            // The dragged item is composed inside the group started just before, and only while
            // the drag is active.
            if (dragState.isActive()) {
                DragPageComposables.DraggedItem(dragState, content, composer, 8)
            }
            ComposeSteps.endBox(composer, false, false, true, false)
            composer.end(false)
        }
        return Unit
    }
}
