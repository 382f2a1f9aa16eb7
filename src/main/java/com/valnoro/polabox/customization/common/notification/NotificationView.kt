/*
 * A banner that can be dismissed. animateShow starts it one height above its place and fully
 * transparent, then slides it down while fading it in. dismiss slides it up by its height while
 * fading it out, then sets it to GONE so it takes no layout space. Tapping anywhere on the banner
 * calls dismiss.
 */
package com.valnoro.polabox.customization.common.notification

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R
import design.system.ui.color.ColorLevel
import design.system.ui.tintWith

class NotificationView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private val closeButton: ImageView

    init {
        View.inflate(context, R.layout.template_notification_view, this)
        findViewById<TextView>(R.id.tv_title)
        findViewById<TextView>(R.id.tv_description)
        findViewById<ImageView>(R.id.iv_icon)
        closeButton = findViewById(R.id.iv_close)

        resources.getDimensionPixelSize(R.dimen.spacing_inset_s).let {
            setPadding(it, it, 0, it)
        }

        closeButton.tintWith(R.drawable.icon_x_circle, ColorLevel.UI_LEVEL3)

        isClickable = true
        setOnClickListener { dismiss() }
    }

    /**
     * An alpha of zero together with an upward move of one height reverses what animateShow does.
     */
    fun dismiss() {
        animateTranslation(
            -height.toFloat(), 0f,
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                }
            })
    }

    private fun animateTranslation(
        yBy: Float,
        alpha: Float,
        listener: Animator.AnimatorListener
    ) {
        // yBy moves by a relative amount from the current position, so both directions use the
        // same helper with opposite signs.
        animate()
            .yBy(yBy)
            .alpha(alpha)
            .setDuration(500)
            .setListener(listener)
            .start()
    }

    fun animateShow() {
        translationY = -height.toFloat()
        alpha = 0f

        // post runs the slide on a later turn of the main thread's queue, after the starting
        // offset and alpha above have been applied.
        post {
            animateTranslation(
                height.toFloat(),
                1f,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        visibility = VISIBLE
                    }
                })
        }
    }
}
