/*
 * Implements drag and drop between item slots and drop zones in Compose, coordinated through one
 * DragState shared by a composition local. DisplayedPages creates that state, provides it to its
 * content and overlays a floating preview of the dragged item. ItemSlot registers the composable
 * of whichever slot holds the dragged item so that the preview can draw it. DragZone tests whether
 * the pointer lies inside its bounds and hands the item over when a drag ends there. The code here
 * reads drag position, offset and the dragging flag; it writes only the dragged content and clears
 * the dragged item.
 */
package app.gesture

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * This default instance applies only outside DisplayedPages, which provides its own state.
 */
val LocalDragState = compositionLocalOf { DragState() }

@Composable
fun ItemSlot(
    placedItem: Any?,
    id: String,
    itemKey: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Empty slots render without the measuring wrapper, so they can never become the preview
    // source.
    if (placedItem == null) {
        content()
        return
    }

    val containerRectState = remember { mutableStateOf(Offset.Zero) }
    val dragState = LocalDragState.current
    val containerSizeState = remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            containerRectState.value = coordinates.positionInRoot()
            containerSizeState.value = coordinates.size
            // This runs on each layout pass. When this slot holds the dragged item (compared with
            // equals), its content lambda becomes the preview that DragZoneIndicator draws.
            if (dragState.draggedItem.value == placedItem) {
                dragState.draggedContent.value = content
            }
        },
    ) {
        content()
    }
}

@Composable
fun DisplayedPages(
    getDisplayedItems: () -> List<Any?>,
    state: MutableState<Any?>?,
    modifier: Modifier = Modifier,
    content: @Composable (List<Any?>, DragZoneInfo) -> Unit,
) {
    val containerWidth = remember { mutableFloatStateOf(0f) }
    val containerRectState = remember { mutableStateOf(Offset.Zero) }
    val containerHeight = remember { mutableIntStateOf(0) }
    // Each DisplayedPages remembers its own drag state, which survives recomposition.
    val dragState = remember { DragState() }

    val transition = updateTransition(dragState.isDragging, "")
    // Reaches the content through DragZoneInfo. An argument of true drops the dragged item; false
    // does nothing.
    val clearDragPages: (Boolean) -> Unit = { clear ->
        if (clear) {
            dragState.draggedItem.value = null
        }
    }

    CompositionLocalProvider(LocalDragState provides dragState) {
        // Vertical drag position relative to the top of this container
        val dragY = dragState.dragPosition.value.y - containerRectState.value.y
        // Example: with the container top at y=100 and height 500, a pointer at y=80 gives
        // dragY=-20, so isInTop; a pointer at y=650 gives 550 > 500, so isInBottom. Both flags
        // stay false when no drag is running.
        val zoneInfo = DragZoneInfo(
            isDragging = dragState.isDragging,
            isInTop = dragState.isDragging && dragY < 0f,
            isInBottom = dragState.isDragging && dragY > containerHeight.intValue,
            clearDragPages = clearDragPages,
        )

        Box(
            modifier = modifier.onGloballyPositioned { coordinates ->
                containerRectState.value = coordinates.positionInRoot()
                containerWidth.floatValue = coordinates.size.width.toFloat()
                containerHeight.intValue = coordinates.size.height
            },
        ) {
            content(getDisplayedItems(), zoneInfo)
            // Placed after the content so the preview draws above the pages.
            DragZoneIndicator(dragState, transition)
        }
    }
}

@Composable
fun DragZone(
    modifier: Modifier,
    dragMode: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.(
        isDragging: Boolean,
        isHovered: Boolean,
        draggedItem: Any?,
        droppedItem: Any?,
    ) -> Unit,
) {
    val dragState = LocalDragState.current
    // Position and offset are captured at composition, so the bounds check below uses the values
    // from the latest recomposition.
    val dragPosition = dragState.dragPosition.value
    val dragOffset = dragState.dragOffset.value
    val isInRange = remember { mutableStateOf(false) }

    // The zone is in range when its root bounds contain the pointer position plus the drag offset.
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            isInRange.value = coordinates.boundsInRoot().contains(dragPosition + dragOffset)
        },
        contentAlignment = dragMode,
    ) {
        val draggedItem = dragState.draggedItem.value
        // Idle case: no drag is running and no item is waiting to be dropped.
        if (!dragState.isDragging && draggedItem == null) {
            content(false, false, null, null)
        } else {
            var droppedItem: Any? = null
            // The drag ended over this zone: consume the dragged item
            if (isInRange.value && !dragState.isDragging) {
                // Clearing the item sends the next recomposition into the idle branch, so
                // droppedItem is reported for one composition only.
                LocalDragState.current.draggedItem.value = null
                droppedItem = draggedItem
            }
            content(dragState.isDragging, isInRange.value, draggedItem, droppedItem)
        }
    }
}

@Composable
fun DragZoneIndicator(
    dragState: DragState,
    transition: Transition<Boolean>,
) {
    val size = remember { mutableStateOf(IntSize.Zero) }
    // Lifts the preview 14dp upward while a drag is running.
    val lift = animatePageAlpha(transition, 0f, -14f)
    val context = LocalContext.current
    val draggedSize = dragState.draggedSize.value
    // Scale the dragged item so that its longest side becomes 70dp
    val targetScale = 70f * context.resources.displayMetrics.density /
        (if (draggedSize.width > draggedSize.height) draggedSize.width.toFloat() else draggedSize.height.toFloat())
    // Example: at density 2 the target is 140px, so a 280x100 item scales from 1 toward 0.5 while
    // dragging.
    val scale = animatePageAlpha(transition, 1f, targetScale)
    val previewAlpha = animatePageAlpha(transition, 0f, 1f)

    Box(
        modifier = Modifier
            .graphicsLayer {
                // Reading state inside the layer block updates only the layer as the pointer
                // moves. Subtracting half the measured, unscaled size centres the preview on the
                // pointer.
                val position = dragState.dragPosition.value
                translationX = position.x - size.value.width / 2f
                translationY = position.y - size.value.height / 2f + lift.value.dp.toPx()
                scaleX = scale.value
                scaleY = scale.value
                alpha = previewAlpha.value
            }
            .onGloballyPositioned { coordinates ->
                size.value = coordinates.size
            },
    ) {
        // Stays empty until an ItemSlot holding the dragged item has been positioned.
        dragState.draggedContent.value?.invoke()
    }
}

@Composable
fun animatePageAlpha(
    transition: Transition<Boolean>,
    idleValue: Float,
    draggingValue: Float,
): State<Float> {
    // Animates any float between idleValue and draggingValue over 500ms whenever the dragging flag
    // flips; here it drives lift, scale and alpha.
    return transition.animateFloat(
        transitionSpec = { tween(durationMillis = 500) },
    ) { isDragging ->
        if (isDragging) draggingValue else idleValue
    }
}
