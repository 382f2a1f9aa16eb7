package com.lanbedor.kustom.ui.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.MainTitleBarBinding
import titlebar.TitleBarData

class MainTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MainTitleBarBinding.inflate(LayoutInflater.from(context), this)

    // Set while the fade-out runs so it is not restarted
    private var hiding: Boolean = false

    /**
     * Fades out over 200 ms, then sets GONE. It does nothing if the bar is already gone or already
     * fading.
     */
    fun hide() {
        if (visibility != GONE && !hiding) {
            hiding = true
            animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    hiding = false
                }
            })
        }
    }

    fun show() {
        // During a fade-out the view is still VISIBLE, so the fade-out is stopped without its
        // listener and the bar fades back in from its current alpha.
        if (visibility == VISIBLE && !hiding) return
        animate().setListener(null).cancel()
        if (!hiding) alpha = 0f
        hiding = false
        visibility = VISIBLE
        // Replaces any listener left by hide(), so this fade-in never ends by setting GONE.
        animate().alpha(1f).setDuration(200).setListener(null)
    }

    fun bindData(data: TitleBarData) {
        binding.title.text = data.title
        binding.subtitle.text = data.subtitle
    }
}
