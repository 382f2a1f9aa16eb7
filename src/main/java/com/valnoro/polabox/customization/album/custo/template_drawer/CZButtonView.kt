/*
 * Shows one action button at a time with a 300 ms fade. setButton swaps in a new text view, stores
 * the action and fades in, while hide fades out and leaves the view invisible. A click anywhere on
 * the layout runs whichever action was stored last.
 */
package com.valnoro.polabox.customization.album.custo.template_drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.valnoro.polabox.R
import com.valnoro.polabox.customization.shared.actions.views.ActionAttributedTextView
import com.valnoro.polabox.customization.shared.menu.ActionResources

class CZButtonView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    private val animationDuration = 300L
    private var pendingAction: (() -> Unit)? = null
    private var actionView: TextView? = null

    private fun setVisibleAnimated(visible: Boolean, onEnd: () -> Unit) {
        if (visible)
            fadeIn(onEnd)
        else
            fadeOut(onEnd)
    }

    private fun fadeOut(onEnd: () -> Unit) {
        animate()
                .alpha(0f)
                .setDuration(animationDuration)
                .withEndAction {
                    visibility = View.INVISIBLE
                    // Visibility changes only after alpha reaches 0, so the view stays laid out
                    // until the fade finishes.
                    onEnd()
                }
                .start()
    }

    private fun fadeIn(onStart: () -> Unit) {
        animate()
                .alpha(1f)
                .setDuration(animationDuration)
                .withStartAction {
                    // Alpha is reset to 0 first, so every fade-in starts from fully transparent
                    // whatever alpha the view had.
                    alpha = 0f
                    visibility = View.VISIBLE
                    onStart()
                }
                .start()
    }

    fun hide() {
        setVisibleAnimated(false) {}
    }

    fun setButton(@StringRes textRes: Int, action: () -> Unit, onComplete: () -> Unit) {
        actionView?.let { removeView(it) }
        actionView = ActionAttributedTextView.create(context, ActionResources(textRes, R.style.MenuBigActionWhite), this, false)

        pendingAction = action

        // onComplete becomes fadeIn's start action, so it runs when the fade begins, not when it
        // ends.
        setVisibleAnimated(true, onComplete)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The listener reads pendingAction at click time, so the action stored last is the one
        // that runs.
        setOnClickListener { pendingAction?.invoke() }
    }
}
