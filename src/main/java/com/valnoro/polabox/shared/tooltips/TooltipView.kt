/*
 * Shows a bubble with an icon and a message next to a target view, and hides it after a given
 * delay or when tapped. An id already recorded in ShownTooltipsStore suppresses the bubble. show()
 * cancels pending hides and fades out a visible bubble before calling showText. showText posts its
 * layout steps so sizes are measured before the bubble, icon and message are placed. The handler,
 * hide runnable and positioner are created lazily on first use.
 */
package com.valnoro.polabox.shared.tooltips

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.shared.animateVisibility
import helpers.common.ui.display.ScreenUtils

class TooltipView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val handlerLazy = lazy(HandlerFactory)
    private val runnableLazy = lazy(RunnableFactory())
    private val positionerLazy = lazy(PositionerFactory(context))
    private val helper = ShownTooltipsStore(context)

    private val iconView: View
    private val messageView: TextView

    init {
        inflate(context, R.layout.tooltip_bubble, this)

        iconView = findViewById(R.id.iv_icon)
        messageView = findViewById(R.id.tv_message)

        setOnClickListener { hide() }
    }

    /**
     * Finds the bubble's screen bounds and the target's top edge. It then applies every
     * arrangement the positioner returns for them to this view, the icon and the message.
     */
    private fun arrangeArrow(target: View) {
        val screenSize = ScreenUtils.getScreenSize(context)
        val xy = getScreenLocation(this)
        val startX = xy[0]
        val endX = startX + width
        val endY = xy[1] + height
        val targetY = getScreenLocation(target)[1]

        positioner.arrangementsFor(targetY.toFloat(), screenSize, startX, endX, endY).forEach {
            it(this, iconView, messageView)
        }
    }

    /**
     * Checks and marks in one call: an id not yet shown is recorded through the store and reported
     * as false, so the bubble appears that time.
     */
    private fun isAlreadyShown(id: String): Boolean {
        val alreadyShown = helper.isShown(id)
        if (!alreadyShown) helper.setShown(id)
        return alreadyShown
    }

    private fun computeIconX(target: View): Float {
        val startX = getScreenLocation(target)[0]
        return positioner.iconX(iconView.width, target.width, startX, x)
    }

    private fun getScreenLocation(target: View) = intArrayOf(-1, -1).apply {
        target.getLocationOnScreen(this)
    }

    private fun positionIcon(target: View) {
        iconView.x = computeIconX(target)
        iconView.y = positioner.verticalOffset()
    }

    private fun positionMessage() {
        messageView.y = iconView.height.toFloat()
    }

    private fun alignTo(target: View) {
        val screenLocation = getScreenLocation(target)
        // Centres the bubble on the target. For example, a target at x=100 with width 80 and a
        // bubble of width 200 gives 100 + 40 - 100 = 40. Both halves use integer division.
        x = screenLocation[0].toFloat() + target.width/2 - width/2
        y = screenLocation[1] + positioner.verticalOffset()
    }

    private fun showText(target: View, text: String, duration: Long) {
        setText(text)

        // Layout the tooltip once its size is known
        post {
            alignTo(target)
            positionIcon(target)
            positionMessage()
            arrangeArrow(target)

            // The hide timer starts only after layout, so the duration counts from when the bubble
            // begins to appear.
            mHandler.postDelayed(runnable, duration)
            animateVisibility(true)
        }
    }

    private fun setText(text: String) {
        messageView.text = text
    }

    fun hide() {
        mHandler.removeCallbacksAndMessages(null)
        animateVisibility(false) {
            visibility = View.INVISIBLE
        }
    }

    fun show(id: String?, target: View, text: String, duration: Long) {
        // A null id skips the once-only check, so such tooltips can show every time.
        if (id != null && isAlreadyShown(id)) return

        mHandler.removeCallbacksAndMessages(null)

        // When the bubble is already visible, the new text is shown from the fade-out callback
        // instead of right away.
        if (visibility == View.VISIBLE) {
            animateVisibility(false) {
                showText(target, text, duration)
            }
        } else {showText(target, text, duration)}
    }


    private val mHandler: Handler
        get() {
            return handlerLazy.value
        }

    private object HandlerFactory : () -> Handler {
        override fun invoke() = Handler()
    }

    private val positioner: TooltipPositioner
        get() = positionerLazy.value

    private val runnable: Runnable
        get() {
            return runnableLazy.value
        }

    private inner class RunnableFactory : () -> Runnable {
        override fun invoke() = Runnable {
            hide()
        }
    }

    private class PositionerFactory(private val context: Context) : () -> TooltipPositioner {
        override fun invoke()= TooltipPositioner(context)
    }
}
