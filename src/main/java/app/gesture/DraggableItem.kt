/*
 * Plain holder that pairs an origin and extent with an optional payload and the composable that
 * draws it.
 */
package app.gesture

import androidx.compose.runtime.Composable

class DraggableItem(
    val origin: Long,
    val extent: Long,
    val payload: Any?,
    val draggableComposable: @Composable () -> Unit,
)
