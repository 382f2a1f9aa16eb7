/*
 * Shows a red-backed connection alert bar that fades in when the network drops and fades out when
 * it comes back. The ConnectionMonitor runs only while the view is attached to a window. The
 * starting alpha matches the connection state at construction.
 */
package com.valnoro.polabox.connectivity

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.valnoro.polabox.R
import lib.core.android.network.ConnectionMonitor
import lib.core.design.utils.resolveColor

class ConnectionBarView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val connectionMonitor = ConnectionMonitor(context, object : ConnectionMonitor.Listener {
        override fun onDisconnected() {
            // The callbacks are posted to the view's message queue so the fade runs on the UI
            // thread, and each fade takes 500 ms.
            post { animateAlpha(1.0f) }
        }

        override fun onConnected() {
            post { animateAlpha(0.0f) }
        }
    })

    init {
        setBackgroundColor(resolveColor(context, R.color.error))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        setTextColor(resolveColor(context, R.color.white))
        gravity = Gravity.CENTER
        text = resources.getString(R.string.alert_top_bar_connection)
        alpha = if (connectionMonitor.isConnected()) 0.0f else 1.0f
    }

    private fun animateAlpha(alphaValue: Float) {
        animate().alpha(alphaValue).setDuration(500L).start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connectionMonitor.start()
    }

    override fun onDetachedFromWindow() {
        connectionMonitor.stop()
        super.onDetachedFromWindow()
    }
}
