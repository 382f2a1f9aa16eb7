/*
 * Draws the content, then fits a shape with the image's aspect ratio inside padded bounds, centres
 * it, and paints a layered overlay plus a tinted outline over it. The fitted width, height and
 * top-left offset are written into four shared float states on every draw, so code reading them
 * sees the values from the latest pass.
 */
package app.ellalor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.delegates.DelegatingHandler

class ImageFitDrawer(
    private val paddingStart: Dp,
    private val paddingEnd: Dp,
    private val paddingTop: Dp,
    private val paddingBottom: Dp,
    private val aspectRatioHolder: EditingStatus,
    private val painterProvider: DelegatingHandler,
    private val tintColor: Color,
    private val heightState: MutableFloatState,
    private val widthState: MutableFloatState,
    private val offsetXState: MutableFloatState,
    private val offsetYState: MutableFloatState,
    private val clipColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first so the overlay and outline end up on top of it.
        drawScope.drawContent()

        val startPx = with(drawScope) { paddingStart.toPx() }
        val endPx = with(drawScope) { paddingEnd.toPx() }
        val topPx = with(drawScope) { paddingTop.toPx() }
        val bottomPx = with(drawScope) { paddingBottom.toPx() }
        val canvasSize = drawScope.size
        val availableWidth = canvasSize.width - (endPx + startPx)
        val availableHeight = canvasSize.height - (bottomPx + topPx)
        val imageAspectRatio = aspectRatioHolder.aspectRatio

        // Fit the image into the padded area while keeping its aspect ratio.
        val finalSize = if (availableWidth / availableHeight > imageAspectRatio) {
            // The padded area is relatively wider than the image, so height fills it and width
            // follows from the ratio, leaving equal side margins.
            heightState.floatValue = availableHeight
            widthState.floatValue = (heightState.floatValue * imageAspectRatio).toFloat()
            Size(widthState.floatValue, heightState.floatValue)
        } else {
            // Example: a 1000x800 padded area with ratio 1.5 gives 1.25, which is not greater, so
            // width is 1000 and height 666.7; a 0/0 ratio from an empty area is NaN and also lands
            // here.
            widthState.floatValue = availableWidth
            heightState.floatValue = (widthState.floatValue / imageAspectRatio).toFloat()
            Size(widthState.floatValue, heightState.floatValue)
        }

        // Centring adds half the leftover space to the start padding; in the example above,
        // xOffset is 0 and yOffset is (800 - 666.7) / 2 = 66.7.
        val xOffset = (availableWidth - finalSize.width) / 2f + startPx
        offsetXState.floatValue = xOffset
        val yOffset = (availableHeight - finalSize.height) / 2f + topPx
        offsetYState.floatValue = yOffset

        // The shape is built at the fitted size from the origin, then moved to the computed
        // offset.
        val painter = painterProvider.createPath(finalSize)
        painter.translate(Offset(offsetXState.floatValue, offsetYState.floatValue))

        // The overlay is drawn in its own layer.
        drawScope.drawContext.canvas.run {
            // saveLayer with null bounds covers the whole canvas; the overlay is drawn into it and
            // composited back by restoreToCount.
            val count = nativeCanvas.saveLayer(null, null)
            PathDrawLambda(painter, 0, clipColor).invoke(drawScope)
            nativeCanvas.restoreToCount(count)
        }

        // The outline is stroked after the layer is restored, at 1dp converted with the draw
        // scope's density.
        drawScope.drawPath(painter, tintColor, style = Stroke(width = with(drawScope) { 1.dp.toPx() }))
    }
}
