/*
 * Sizes a TextureView to the video's aspect ratio, fitted within both the measure spec and the
 * controller's measured size. It defers to the default measurement when the layer has its own
 * position and sizing, or when no video size is known yet.
 */
package app.internal.ui

import android.content.Context
import android.view.TextureView
import android.view.View

internal class AspectRatioTextureView(val layer: StoryPlaybackController, context: Context) : TextureView(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A layer with explicit position and sizing keeps the default measurement and never gets
        // aspect fitting.
        if (layer.storylyLayer.position != null && layer.storylyLayer.sizing != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val videoSize = layer.videoSize
        if (videoSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Each side is capped by the controller's measured size as well as by the spec.
        var width = View.MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(layer.measuredWidth)
        var height = View.MeasureSpec.getSize(heightMeasureSpec).coerceAtMost(layer.measuredHeight)

        // Example: a 1920x1080 video in 1080x1920 gives ratioHeight 1080 * 0.5625 = 607, so the
        // view measures 1080x607.
        val ratioHeight = (width * (videoSize.height.toDouble() / videoSize.width)).toInt()

        if (height > ratioHeight) {
            height = ratioHeight

        } else {
            // Height is the tighter side, so width follows from it. Example: height 400 with ratio
            // 0.5625 gives width 711.
            width = (height / (videoSize.height.toDouble() / videoSize.width)).toInt()
        }

        setMeasuredDimension(width, height)
    }
}
